// Stands in for Tink's KeyTemplate proto builder (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class hg2 {
    private String typeUrl = "";
    private byte[] value = new byte[0];
    private bh2 prefix = bh2.UNKNOWN_PREFIX;

    public hg2 i(String typeUrl) {
        this.typeUrl = typeUrl;
        return this;
    }

    public hg2 j(byte[] value) {
        this.value = value;
        return this;
    }

    public hg2 h(bh2 prefix) {
        this.prefix = prefix;
        return this;
    }

    public Object e() {
        return new ig2(typeUrl, value, prefix);
    }
}
