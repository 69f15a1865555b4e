// androidx.appcompat.view.SupportMenuInflater (obfuscated k.f_2): working replacement, the framework MenuInflater.
package k;

import android.content.Context;

public class f_2 extends android.view.MenuInflater {
    public f_2(Context context) {
        super(context);
    }
}
