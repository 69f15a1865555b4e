// com.google.android.gms.common.api.Scope: plain stand-in, an OAuth scope compared by its uri.
package com.google.android.gms.common.api;

public class Scope {
    public final String uri;

    public Scope(int versionCode, String uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && uri.equals(((Scope) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
