// Stands in for a Play-services ads listener-event interface; plain stand-in.
package com.google.android.gms.internal.ads;

public interface wp0 {
    void e_4(Object listener);
}
