/*
 * Product record deserialized by Gson, with a numeric id, order number and category id, string
 * fields for parameters, unit, prices, image, a must flag, name and description, and a list of
 * extra image addresses. Getters expose id, name, price and shopPrice, and the rest is read only
 * through equals, hashCode and toString. Four category constants and an empty Companion holder are
 * set once in the static block.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Product {
    /**
     * Shared holder instance created in the static initializer; its class has no members beyond
     * constructors.
     */
    public static final Companion Companion;
    /**
     * The four category numbers are private and assigned only in the static block below.
     */
    private static final int CATE_TEACHING;
    private static final int CATE_EQUIPMENT;
    private static final int CATE_FOOD;
    private static final int CATE_GROUP;
    @SerializedName("id")
    private int id;
    @SerializedName("ordernum")
    private int ordernum;
    /**
     * The field keeps the snake-case name of its JSON key, cate_id.
     */
    @SerializedName("cate_id")
    private int cate_id;
    @SerializedName("para")
    private String para;
    @SerializedName("unit")
    private String unit;
    /**
     * Prices are strings, so comparing or summing them needs parsing by the caller.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("shop_price")
    private String shopPrice;
    @SerializedName("image")
    private String image;
    /**
     * Stored as a string, not a boolean, exactly as the JSON provides it.
     */
    @SerializedName("isMust")
    private String isMust;
    @SerializedName("name")
    private String name;
    @SerializedName("attachImages")
    private List<String> attachImages;
    @SerializedName("description")
    private String description;
    /**
     * Gets id.
     */
    public final int getId() {
        return id;
    }
    /**
     * Gets name.
     */
    public final String getName() {
        return name;
    }

    /**
     * Gets price.
     */
    public final String getPrice() {
        return price;
    }

    /**
     * Gets shop_price.
     */
    public final String getShopPrice() {
        return shopPrice;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Product)) return false;

        Product product = (Product) other;
        // The three int fields are compared first, then the nine reference fields with null-safe
        // equality; the image list compares element by element in order.
        if (this.id != product.id) return false;
        if (this.ordernum != product.ordernum) return false;
        if (this.cate_id != product.cate_id) return false;
        if (!Intrinsics.areEqual(this.para, product.para)) return false;
        if (!Intrinsics.areEqual(this.unit, product.unit)) return false;
        if (!Intrinsics.areEqual(this.price, product.price)) return false;
        if (!Intrinsics.areEqual(this.shopPrice, product.shopPrice)) return false;
        if (!Intrinsics.areEqual(this.image, product.image)) return false;
        if (!Intrinsics.areEqual(this.isMust, product.isMust)) return false;
        if (!Intrinsics.areEqual(this.name, product.name)) return false;
        if (!Intrinsics.areEqual(this.attachImages, product.attachImages)) return false;
        if (!Intrinsics.areEqual(this.description, product.description)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Every reference field is dereferenced, so a null string or a missing attachImages list
        // throws NullPointerException.
        int result = id;
        result = 31 * result + ordernum;
        result = 31 * result + cate_id;
        result = 31 * result + para.hashCode();
        result = 31 * result + unit.hashCode();
        result = 31 * result + price.hashCode();
        result = 31 * result + shopPrice.hashCode();
        result = 31 * result + image.hashCode();
        result = 31 * result + isMust.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + attachImages.hashCode();
        result = 31 * result + description.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Product(id=" + id + ", ordernum=" + ordernum + ", cate_id=" + cate_id + ", para=" + para + ", unit=" + unit + ", price=" + price + ", shopPrice=" + shopPrice + ", image=" + image + ", isMust=" + isMust + ", name=" + name + ", attachImages=" + attachImages + ", description=" + description + ')';
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; this form just calls the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Runs once at class load, assigning the holder and the fixed category numbers.
        Companion = new Companion(null);
        CATE_TEACHING = 24;
        CATE_EQUIPMENT = 23;
        CATE_FOOD = 25;
        CATE_GROUP = 26;
    }
}
