// androidx.appcompat.view.SupportMenuInflater: working replacement, the framework MenuInflater.
package androidx.appcompat.view;

import android.content.Context;

public class SupportMenuInflater extends android.view.MenuInflater {
    public SupportMenuInflater(Context context) {
        super(context);
    }
}
