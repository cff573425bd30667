/*
 * Kinds of profile entry, with None as a fallback kind; getAll returns a new array of all six
 * constants in declaration order.
 */
package com.dradeto.model;

public enum  ProfileItemType{
    None,
    Gender,
    Birthday,
    Height,
    Weight,
    TargetWight;

    ProfileItemType() {
    }

    public static final ProfileItemType[] getAll() {
        return new ProfileItemType[]{None, Gender, Birthday, Height, Weight, TargetWight};
    }
}
