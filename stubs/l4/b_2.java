// com.google.android.gms.auth.api.signin.GoogleSignInResult (obfuscated l4.b_2): plain stand-in.
package l4;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    public final Status q;
    public final GoogleSignInAccount r;

    public b_2(GoogleSignInAccount account, Status status) {
        this.r = account;
        this.q = status;
    }
}
