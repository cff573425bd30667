/*
 * Wraps one UserEntity read from the JSON key userinfo, exposed by a getter and used in equality,
 * hashing and toString.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import app.data.model.UserEntity;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoResult {
    @SerializedName("userinfo")
    private UserEntity userInfo;

    /**
     * Gets UserEntity
     */
    public final UserEntity getUserInfo() {
        return userInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserInfoResult)) return false;

        UserInfoResult userInfoResult = (UserInfoResult) other;
        // Equality defers to UserEntity's own equals, and two absent entities compare equal.
        if (!Intrinsics.areEqual(this.userInfo, userInfoResult.userInfo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        UserEntity entity = userInfo;
        // A missing user entity hashes as 0, so an empty result does not throw here.
        return (entity == null ? 0 : entity.hashCode());
    }

    @Override
    public String toString() {
        return "UserInfoResult(userInfo=" + userInfo + ')';
    }
}
