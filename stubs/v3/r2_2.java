// A Mobile Ads background initialisation task (obfuscated v3.r2_2): plain stand-in, the same task as q2_2.
package v3;

import android.content.Context;

public class r2_2 extends q2_2 {
    public r2_2(t2_2 manager, Context context) {
        super(manager, context);
    }
}
