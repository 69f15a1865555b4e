// Stands in for a Play-services ads internal holding a size setting read by the extractor factory; plain stand-in.
package com.google.android.gms.internal.ads;

public final class y90 {
    public static int M;
}
