// Stands in for protobuf ExtensionRegistryLite (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

public final class aj2 {
    public static final aj2 c = new aj2();
}
