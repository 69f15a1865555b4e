// com.google.android.gms.auth.api.signin.GoogleSignInOptions: plain stand-in holding the options the code reads and builds.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions {
    /** SCOPE_EMAIL, SCOPE_OPEN_ID, SCOPE_GAMES_LITE, SCOPE_GAMES. */
    public static final Scope B = new Scope("email");
    public static final Scope C = new Scope("openid");
    public static final Scope D = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope E = new Scope("https://www.googleapis.com/auth/games");
    /** DEFAULT_SIGN_IN: the id and the profile. */
    public static final GoogleSignInOptions A = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(C, new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<>(), null);

    public final ArrayList<Scope> r;
    public final Account s;
    public final boolean t;
    public final boolean u;
    public final boolean v;
    public final String w;
    public final String x;
    public final ArrayList<Object> y;
    public final String z;

    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Object, Object> extensions, String logSessionId) {
        this.r = scopes;
        this.s = account;
        this.t = idTokenRequested;
        this.u = serverAuthCodeRequested;
        this.v = forceCodeForRefreshToken;
        this.w = serverClientId;
        this.x = hostedDomain;
        this.y = new ArrayList<>(extensions.values());
        this.z = logSessionId;
    }

    /** The extensions by their type. */
    public static HashMap p(ArrayList<Object> extensions) {
        HashMap<Object, Object> map = new HashMap<>();
        for (Object extension : extensions) {
            map.put(extension.getClass(), extension);
        }
        return map;
    }
}
