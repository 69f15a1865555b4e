// Stands in for kotlinx.coroutines Symbol (merged into a Play-services ads class with a kind tag); plain stand-in.
package com.google.android.gms.internal.ads;

public final class bd {
    public final int a;
    public final String b;

    public bd(int kind, String symbol) {
        this.a = kind;
        this.b = symbol;
    }

    @Override
    public String toString() {
        return "<" + b + ">";
    }
}
