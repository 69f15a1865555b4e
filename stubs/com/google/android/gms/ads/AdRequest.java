// com.google.android.gms.ads.AdRequest (with its Builder): plain stand-in.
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
