/*
 * Generic envelope for a single-object reply: Gson fills a numeric code, a payload of type T, a
 * message and a time value. Callers read them through getters, and isSuccess turns the code into a
 * yes-or-no result.
 */
package com.dradeto.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private T data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private long time;

    /**
     * Gets code.
     */
    public final int getCode() {
        return code;
    }

    /**
     * Gets data.
     */
    public final T getData() {
        return data;
    }

    /**
     * Gets msg.
     */
    public final String getMsg() {
        return msg;
    }

    /**
     * Is success
     *
     * @return true success
     */
    public final boolean isSuccess() {
        // Only code 1 counts as success; a missing code key leaves the default 0, which reads as
        // failure.
        return code == 1;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ObjectResponse)) return false;

        ObjectResponse objectResponse = (ObjectResponse) other;
        if (!Intrinsics.areEqual(this.data, objectResponse.data)) return false;
        if (this.code != objectResponse.code) return false;
        if (!Intrinsics.areEqual(this.msg, objectResponse.msg)) return false;
        if (this.time != objectResponse.time) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        T dataValue = data;
        // A null payload hashes as 0, but msg is dereferenced directly, so a null message throws
        // NullPointerException.
        int result = (dataValue == null ? 0 : dataValue.hashCode());
        result = 31 * result + code;
        result = 31 * result + msg.hashCode();
        result = 31 * result + Long.hashCode(time);
        return result;
    }

    @Override
    public String toString() {
        // Serializes the whole object, payload included, to JSON with a new Gson instance on each
        // call, so the output uses the JSON key names rather than the field names.
        Gson gson = new Gson();
        String json = gson.toJson(this);
        // checkNotNullExpressionValue throws if toJson returned null.
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this)");
        return json;
    }
}
