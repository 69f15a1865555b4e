// com.google.android.gms.auth.api.signin.GoogleSignInAccount: plain stand-in holding the account's e-mail.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public class GoogleSignInAccount implements Parcelable {
    /** The e-mail (account name). */
    public final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the e-mail is parceled; the real account also carries its id, tokens, names and
        // scopes.
        dest.writeString(email);
    }

    public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel in) {
            return new GoogleSignInAccount(in.readString());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
}
