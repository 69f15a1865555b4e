// Stands in for the Play-services ads listener that a wp0 event is sent to; plain stand-in.
package com.google.android.gms.internal.ads;

public interface sp0 {
    void g();
}
