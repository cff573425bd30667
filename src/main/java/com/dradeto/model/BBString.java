/*
 * Holds one text in three language variants that Gson fills from the keys zh-cn, zh-tw and en-us;
 * with no constructor arguments, setters or getters, values arrive only through deserialization.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BBString {
    @SerializedName("zh-cn")
    private String sc;
    @SerializedName("zh-tw")
    private String tc;
    @SerializedName("en-us")
    private String en;


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BBString)) return false;

        BBString bBString = (BBString) other;
        // Intrinsics.areEqual treats two nulls as equal, so a key missing on both sides still
        // matches.
        if (!Intrinsics.areEqual(this.sc, bBString.sc)) return false;
        if (!Intrinsics.areEqual(this.tc, bBString.tc)) return false;
        if (!Intrinsics.areEqual(this.en, bBString.en)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on each field directly, so it throws NullPointerException when any
        // language key was absent from the JSON.
        int result = sc.hashCode();
        result = 31 * result + tc.hashCode();
        result = 31 * result + en.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BBString(sc=" + sc + ", tc=" + tc + ", en=" + en + ')';
    }
}
