// UMP com.google.android.ump.ConsentRequestParameters (with its Builder): plain stand-in.
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * The builder's setting is dropped here.
     */
    public ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}
