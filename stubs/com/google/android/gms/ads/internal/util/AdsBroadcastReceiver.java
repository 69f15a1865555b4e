// A BroadcastReceiver of the ads SDK: plain stand-in, only a parameter type here.
package com.google.android.gms.ads.internal.util;

import android.content.BroadcastReceiver;

public abstract class AdsBroadcastReceiver extends BroadcastReceiver {
}
