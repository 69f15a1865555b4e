// The UMP consent-info request task: plain stand-in; the request succeeds at once and calls the success listener.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentRequestParameters;

import app.todo.ui.ConsentInfoUpdateFailureListener;
import app.todo.ui.ConsentInfoUpdateSuccessListener;

public final class ConsentInfoUpdateTask implements Runnable {
    private final ConsentInfoUpdateSuccessListener success;

    public ConsentInfoUpdateTask(ConsentInfoUpdater updater, Activity activity, ConsentRequestParameters parameters, ConsentInfoUpdateSuccessListener success, ConsentInfoUpdateFailureListener failure, int kind) {
        this.success = success;
    }

    @Override
    public void run() {
        // The updater, activity, parameters and failure listener are ignored, and no request is
        // made.
        success.onConsentInfoUpdateSuccess();
    }
}
