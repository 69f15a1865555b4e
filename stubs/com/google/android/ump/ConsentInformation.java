// UMP com.google.android.ump.ConsentInformation: plain stand-in that always reports that ads may be requested.
package com.google.android.ump;

import com.google.android.gms.internal.consent_sdk.ConsentInfoUpdater;

public class ConsentInformation {
    /** Lock, "update requested" flag, the consent-info updater. */
    public final Object lock = new Object();
    public boolean consentInfoUpdateRequested;
    public final ConsentInfoUpdater consentInfoUpdater = new ConsentInfoUpdater();

    public boolean canRequestAds() {
        // UMP answers from the stored consent status instead.
        return true;
    }
}
