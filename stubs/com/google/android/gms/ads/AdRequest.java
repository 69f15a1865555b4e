// com.google.android.gms.ads.AdRequest (also obfuscated n3.e, with its Builder n3.e.a_2): plain stand-in.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
