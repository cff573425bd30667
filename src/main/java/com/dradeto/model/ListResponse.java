/*
 * Generic envelope for a list reply: Gson fills the data list, a numeric code, a message and a
 * time value from the matching JSON keys. The fields have no accessors, so equality, hashing and
 * toString are the only shown ways to read them.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ListResponse<T> {
    @SerializedName("data")
    private List<T> data;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private long time;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The check uses the raw type, so responses with different element types compare equal
        // when their fields match.
        if (!(other instanceof ListResponse)) return false;

        ListResponse listResponse = (ListResponse) other;
        if (!Intrinsics.areEqual(this.data, listResponse.data)) return false;
        if (this.code != listResponse.code) return false;
        if (!Intrinsics.areEqual(this.msg, listResponse.msg)) return false;
        if (this.time != listResponse.time) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences data and msg, so it throws NullPointerException when either is null.
        int result = data.hashCode();
        result = 31 * result + code;
        result = 31 * result + msg.hashCode();
        result = 31 * result + Long.hashCode(time);
        return result;
    }

    @Override
    public String toString() {
        return "ListResponse(data=" + data + ", code=" + code + ", msg=" + msg + ", time=" + time + ')';
    }
}
