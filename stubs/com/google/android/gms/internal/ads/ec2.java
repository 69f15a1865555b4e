// Stands in for Tink ParametersSerializer (shaded in Play-services ads); plain stand-in.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface ec2 {
    oc2 j(d72 parameters) throws GeneralSecurityException;
}
