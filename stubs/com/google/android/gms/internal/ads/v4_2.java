// Stands in for one media3 Extractor implementation (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class v4_2 implements t0_2 {
}
