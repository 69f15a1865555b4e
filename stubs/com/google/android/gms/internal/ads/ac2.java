// Stands in for Tink ParametersParser (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface ac2 {
    d72 i(oc2 serialization) throws GeneralSecurityException;
}
