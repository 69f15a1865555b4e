// com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential (obfuscated h6.a_2): plain stand-in; tells the local Drive replacement (m6.LocalDrive) whose files a request is for.
package h6;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

public class a_2 implements HttpRequestInitializer {
    /** The selected account name. */
    public String s;

    /** usingOAuth2(context, scopes). */
    public static a_2 b(Context context, Collection<String> scopes) {
        return new a_2();
    }

    /** Like the real credential, a request without a selected account cannot get a token. */
    @Override
    public void initialize(HttpRequest request) throws IOException {
        if (s == null) {
            throw new IOException("No account selected");
        }
        request.getHeaders().setAuthorization("Bearer " + s);
    }
}
