// com.google.android.gms.auth.api.signin.GoogleSignInOptions: plain stand-in holding the options the code reads and builds.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class GoogleSignInOptions {
    /** The e-mail, OpenID and games scopes. */
    public static final Scope SCOPE_EMAIL = new Scope("email");
    public static final Scope SCOPE_OPEN_ID = new Scope("openid");
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    /** The default options: the id and the profile. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(3,
            new ArrayList<>(Arrays.asList(SCOPE_OPEN_ID, new Scope("profile"))), null, false, false, false, null, null,
            new HashMap<>(), null);

    public final ArrayList<Scope> scopes;
    public final Account account;
    public final boolean idTokenRequested;
    public final boolean serverAuthCodeRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;
    public final ArrayList<Object> extensions;
    public final String logSessionId;

    /**
     * versionCode is dropped here, while the library's options keep it.
     */
    public GoogleSignInOptions(int versionCode, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
                               String hostedDomain, Map<Object, Object> extensions, String logSessionId) {
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthCodeRequested = serverAuthCodeRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
        this.extensions = new ArrayList<>(extensions.values());
        this.logSessionId = logSessionId;
    }

    /** The extensions by their type. */
    public static HashMap extensionsByType(ArrayList<Object> extensions) {
        HashMap<Object, Object> map = new HashMap<>();
        for (Object extension : extensions) {
            map.put(extension.getClass(), extension);
        }
        return map;
    }
}
