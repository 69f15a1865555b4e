// UMP com.google.android.ump.ConsentForm with its OnConsentFormDismissedListener: plain stand-in, the interfaces.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
