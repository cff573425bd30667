/*
 * One editable row of a user profile, made of a type from ProfileItemType, a title, a value and a
 * unit. The constructor and copy both reject null arguments. The value is the only field
 * changeable in place, through setValue; other changes go through copy or copyWithDefaults, which
 * build a new item.
 */
package com.dradeto.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileItem {
    /**
     * Each field is also bound to a JSON key of the same name, so Gson can fill it.
     */
    @SerializedName("type")
    private ProfileItemType type;
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;
    @SerializedName("unit")
    private String unit;

    /**
     * Gets title.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Gets type.
     */
    public final ProfileItemType getType() {
        return type;
    }

    /**
     * Gets value.
     */
    public final String getValue() {
        return value;
    }

    /**
     * Sets value
     */
    public final void setValue(String value) {
        // Rejects null before assigning, which keeps value non-null for hashCode.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    /**
     * constructor
     *
     * @param type type
     * @param title title
     * @param value value
     * @param unit unit
     */
    public ProfileItem(ProfileItemType type, String title, String value, String unit) {
        // Each argument is checked in order, and the first null one raises an exception naming
        // that parameter.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.type = type;
        this.title = title;
        this.value = value;
        this.unit = unit;
    }

    // Bits of mask select defaults: 1 -> type None, 8 -> empty unit.
    public ProfileItem(ProfileItemType type, String title, String value, String unit, int mask, DefaultConstructorMarker marker) {
        // Bits 2 and 4 have no effect here: title and value are passed on unchanged and still
        // checked for null by the main constructor.
        this((mask & 1) != 0 ? ProfileItemType.None : type, title, value, (mask & 8) != 0 ? "" : unit);
    }

    // Bits of mask select which values are taken from item instead of the arguments.
    public static ProfileItem copyWithDefaults(ProfileItem item, ProfileItemType type, String title, String value, String unit, int mask, Object marker) {
        // Example: mask 6 keeps title and value from item and takes type and unit from the
        // arguments, while mask 15 returns an equal copy of item; the marker is ignored.
        if ((mask & 1) != 0) {
            type = item.type;
        }

        if ((mask & 2) != 0) {
            title = item.title;
        }

        if ((mask & 4) != 0) {
            value = item.value;
        }

        if ((mask & 8) != 0) {
            unit = item.unit;
        }

        // Arguments whose bit is clear must be non-null, because copy checks all four.
        return item.copy(type, title, value, unit);
    }

    /**
     * copy
     * @param type type
     * @param title title
     * @param value value
     * @param unit unit
     */
    public final ProfileItem copy(ProfileItemType type, String title, String value, String unit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Builds a fresh item and leaves the original unchanged.
        return new ProfileItem(type, title, value, unit);
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileItem)) return false;

        ProfileItem profileItem = (ProfileItem) other;
        // type is an enum, so identity comparison is enough.
        if (this.type != profileItem.type) return false;
        if (!Intrinsics.areEqual(this.title, profileItem.title)) return false;
        if (!Intrinsics.areEqual(this.value, profileItem.value)) return false;
        if (!Intrinsics.areEqual(this.unit, profileItem.unit)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // All four fields are dereferenced; the null checks in the constructors keep this from
        // failing for items built through them.
        int result = type.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + value.hashCode();
        result = 31 * result + unit.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProfileItem(type=" + type + ", title=" + title + ", value=" + value + ", unit=" + unit + ')';
    }
}
