// com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential: plain stand-in; tells the local Drive replacement (localdrive.LocalDrive) whose files a request is for.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    /** The selected account name. */
    public String selectedAccountName;

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential();
    }

    /** Like the real credential, a request without a selected account cannot get a token. */
    @Override
    public void initialize(HttpRequest request) throws IOException {
        if (selectedAccountName == null) {
            throw new IOException("No account selected");
        }
        // The account name itself is sent as the bearer value; the real credential fetches an
        // OAuth token for the account.
        request.getHeaders().setAuthorization("Bearer " + selectedAccountName);
    }
}
