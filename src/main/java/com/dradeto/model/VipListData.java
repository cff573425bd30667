/*
 * Holds a membership catalog reply: a list of VIP products, a list of goods and an agreement text,
 * each filled by Gson from its JSON key. Only the VIP list has a getter.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VipListData {
    @SerializedName("viplist")
    private List<Product> vipList;
    @SerializedName("goods")
    private List<Product> goods;
    @SerializedName("agreement")
    private String agreement;

    /**
     * Gets vipList.
     */
    public final List<Product> getVipList() {
        // Returns the stored list itself, so changes made by a caller affect this object.
        return vipList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VipListData)) return false;

        VipListData vipListData = (VipListData) other;
        if (!Intrinsics.areEqual(this.vipList, vipListData.vipList)) return false;
        if (!Intrinsics.areEqual(this.goods, vipListData.goods)) return false;
        if (!Intrinsics.areEqual(this.agreement, vipListData.agreement)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences all three fields, so it throws NullPointerException when either list or the
        // agreement is missing.
        int result = vipList.hashCode();
        result = 31 * result + goods.hashCode();
        result = 31 * result + agreement.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VipListData(vipList=" + vipList + ", goods=" + goods + ", agreement=" + agreement + ')';
    }
}
