// Stands in for Tink's OutputPrefixType proto enum (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public enum bh2 {
    UNKNOWN_PREFIX, TINK, LEGACY, RAW, CRUNCHY
}
