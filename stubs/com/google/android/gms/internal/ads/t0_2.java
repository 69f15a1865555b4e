// Stands in for media3 Extractor (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public interface t0_2 {
}
