// UMP component holder (obfuscated e5.u_2; u_2.a(context).b() = UserMessagingPlatform.getConsentInformation): plain stand-in.
package e5;

import android.content.Context;

public class u_2 {
    public static u_2 a(Context context) {
        return new u_2();
    }

    public f1_2 b() {
        return new f1_2();
    }
}
