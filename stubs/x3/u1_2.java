// A BroadcastReceiver of the ads SDK (obfuscated x3.u1_2): plain stand-in, only a parameter type here.
package x3;

import android.content.BroadcastReceiver;

public abstract class u1_2 extends BroadcastReceiver {
}
