/*
 * Wraps the reply to an order request, holding the Order itself and a free-form map of payment
 * parameters. Gson reads both from the JSON keys order and pay_parameters, and they are exposed
 * only through getters.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CreateOrderRes {
    @SerializedName("order")
    private Order order;
    @SerializedName("pay_parameters")
    private Map<String, Object> payParameters;

    /**
     * Gets order
     */
    public final Order getOrder() {
        return order;
    }

    /**
     * Gets pay parameters
     */
    public final Map<String, Object> getPayParameters() {
        // Returns the stored map itself, so changes made by a caller are seen by this object.
        return payParameters;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreateOrderRes)) return false;

        CreateOrderRes createOrderRes = (CreateOrderRes) other;
        if (!Intrinsics.areEqual(this.order, createOrderRes.order)) return false;
        if (!Intrinsics.areEqual(this.payParameters, createOrderRes.payParameters)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences both fields, so it throws NullPointerException if either was left null by
        // deserialization.
        int result = order.hashCode();
        result = 31 * result + payParameters.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CreateOrderRes(order=" + order + ", payParameters=" + payParameters + ')';
    }
}
