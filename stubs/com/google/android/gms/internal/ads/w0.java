// Stands in for media3 Util (shaded in Play-services ads): a = the device's SDK level; plain stand-in.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class w0 {
    public static final int a = Build.VERSION.SDK_INT;
}
