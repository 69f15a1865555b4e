// com.google.android.gms.common.api.Status: plain stand-in, a status code.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
    /** RESULT_SUCCESS, RESULT_INTERNAL_ERROR. */
    public static final Status v = new Status(0);
    public static final Status x = new Status(8);

    public final int code;

    public Status(int code) {
        this.code = code;
    }

    /** isSuccess. */
    public boolean o() {
        return code <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
