// com.google.android.gms.common.internal.ApiExceptionUtil (of play-services-base): plain stand-in.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ApiExceptionUtil {
    /** fromStatus: the exception for a failed status. */
    public static ApiException fromStatus(Status status) {
        // The real one may return a ResolvableApiException.
        return new ApiException(status);
    }
}
