// Stands in for protobuf InvalidProtocolBufferException (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zj2 extends IOException {
    public zj2(String message) {
        super(message);
    }
}
