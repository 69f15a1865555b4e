// Stands in for media3 ExtractorsFactory (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import android.net.Uri;

import java.util.Map;

public interface x0_2 {
    t0_2[] c(Uri uri, Map headers);
}
