/*
 * Order details read from JSON by Gson: order number, payment way, amounts, prices, coupon
 * discount, currency, a goods tag and a product name, all kept as strings. Getters exist only for
 * orderSN, productName and totalAmount, and productName is the only field with a setter.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Order {
    @SerializedName("order_sn")
    private String orderSN;
    @SerializedName("pay_way")
    private String payway;
    @SerializedName("total_amount")
    private String totalAmount;
    @SerializedName("pay_amount")
    private String payAmount;
    @SerializedName("goods_price")
    private String goodsPrice;
    /**
     * The JSON key coupon_price is mapped to the field named discount.
     */
    @SerializedName("coupon_price")
    private String discount;
    /**
     * The JSON key fee_type is mapped to the field named currency.
     */
    @SerializedName("fee_type")
    private String currency;
    @SerializedName("goods_tag")
    private String goodsTag;
    /**
     * Unlike the other keys this one is in camel case, so the reply must use the exact key
     * productName.
     */
    @SerializedName("productName")
    private String productName;

    /**
     * Gets orderSN.
     */
    public final String getOrderSN() {
        return orderSN;
    }

    /**
     * Gets productName.
     */
    public final String getProductName() {
        return productName;
    }

    /**
     * Sets productName
     */
    public final void setProductName(String productName) {
        // Rejects null with an exception before assigning, so this setter cannot make the field
        // null.
        Intrinsics.checkNotNullParameter(productName, "<set-?>");
        this.productName = productName;
    }

    /**
     * Gets totalAmount.
     */
    public final String getTotalAmount() {
        // Amounts are strings, so any arithmetic needs the caller to parse them first.
        return totalAmount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Order)) return false;

        Order order = (Order) other;
        // Compares all nine fields in declaration order with null-safe equality and returns false
        // at the first difference.
        if (!Intrinsics.areEqual(this.orderSN, order.orderSN)) return false;
        if (!Intrinsics.areEqual(this.payway, order.payway)) return false;
        if (!Intrinsics.areEqual(this.totalAmount, order.totalAmount)) return false;
        if (!Intrinsics.areEqual(this.payAmount, order.payAmount)) return false;
        if (!Intrinsics.areEqual(this.goodsPrice, order.goodsPrice)) return false;
        if (!Intrinsics.areEqual(this.discount, order.discount)) return false;
        if (!Intrinsics.areEqual(this.currency, order.currency)) return false;
        if (!Intrinsics.areEqual(this.goodsTag, order.goodsTag)) return false;
        if (!Intrinsics.areEqual(this.productName, order.productName)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each of the nine fields is dereferenced, so a null in any of them throws
        // NullPointerException.
        int result = orderSN.hashCode();
        result = 31 * result + payway.hashCode();
        result = 31 * result + totalAmount.hashCode();
        result = 31 * result + payAmount.hashCode();
        result = 31 * result + goodsPrice.hashCode();
        result = 31 * result + discount.hashCode();
        result = 31 * result + currency.hashCode();
        result = 31 * result + goodsTag.hashCode();
        result = 31 * result + productName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Order(orderSN=" + orderSN + ", payway=" + payway + ", totalAmount=" + totalAmount + ", payAmount=" + payAmount + ", goodsPrice=" + goodsPrice + ", discount=" + discount + ", currency=" + currency + ", goodsTag=" + goodsTag + ", productName=" + productName + ')';
    }
}
