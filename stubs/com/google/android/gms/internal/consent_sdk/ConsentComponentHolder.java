// The UMP component holder (ConsentComponentHolder.get(context).getConsentInformation() = UserMessagingPlatform.getConsentInformation): plain stand-in.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

public class ConsentComponentHolder {
    public static ConsentComponentHolder get(Context context) {
        // Each call makes a new holder and a new ConsentInformation here, so no state is kept
        // between calls, unlike UMP.
        return new ConsentComponentHolder();
    }

    public ConsentInformation getConsentInformation() {
        return new ConsentInformation();
    }
}
