// A Mobile Ads background initialisation task (obfuscated v3.r2_2): plain stand-in that initialises the manager.
package v3;

import android.content.Context;

public class r2_2 implements Runnable {
    private final t2_2 manager;
    private final Context context;

    public r2_2(t2_2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.d(context);
    }
}
