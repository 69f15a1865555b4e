// The UMP consent-info updater: plain stand-in; its executor runs on the main looper.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public class ConsentInfoUpdater {
    public final Executor executor = TaskExecutors.MAIN_THREAD;
}
