/*
 * Carries a single integer flag read from the JSON key haspassword. The value is fixed at
 * construction, and the no-argument form falls back to 0.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HasPasswordResult {
    @SerializedName("haspassword")
    private final int hasPassword;

    /**
     * Gets hasPassword.
     */
    public final int getHasPassword() {
        return hasPassword;
    }

    /**
     * constructor
     *
     * @param hasPassword hasPassword
     */
    public HasPasswordResult(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public HasPasswordResult() {
        // Delegates so the no-argument form yields 0, which is also what Gson leaves when the key
        // is missing.
        this(0);
    }

    // Bit 1 of mask makes hasPassword fall back to 0.
    public HasPasswordResult(int hasPassword, int mask, DefaultConstructorMarker marker) {
        // Example: hasPassword 5 with mask 1 yields 0, and with mask 0 yields 5; other mask bits
        // and the marker are ignored.
        this((mask & 1) != 0 ? 0 : hasPassword);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HasPasswordResult)) return false;

        HasPasswordResult hasPasswordResult = (HasPasswordResult) other;
        if (this.hasPassword != hasPasswordResult.hasPassword) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The flag value itself is the hash, so equal flags give equal hashes.
        return hasPassword;
    }

    @Override
    public String toString() {
        return "HasPasswordResult(hasPassword=" + hasPassword + ')';
    }
}
