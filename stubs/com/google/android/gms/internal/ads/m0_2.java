// Stands in for media3 ExtensionLoader.ConstructorSupplier (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Constructor;

public interface m0_2 {
    Constructor a() throws Exception;
}
