// UMP com.google.android.ump.FormError: plain stand-in.
package com.google.android.ump;

public class FormError {
    /** The error code and message. */
    public int errorCode;
    public String message;
}
