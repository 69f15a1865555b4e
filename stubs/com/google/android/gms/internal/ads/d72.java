// Stands in for Tink Parameters (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public abstract class d72 {
}
