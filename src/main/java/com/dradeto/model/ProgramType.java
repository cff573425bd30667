/*
 * Fixed set of six program kinds. getAll builds a new array on each call, listing them in
 * declaration order, so callers may change it without affecting the enum.
 */
package com.dradeto.model;

public enum  ProgramType {
    ProgramTypeFree,
    ProgramType30DayJS,
    ProgramType90DayLeanBT,
    ProgramType90DayTonedBT,
    ProgramType90DayMassBT,
    ProgramType21DayYoga;

    ProgramType() {
    }

    public static final ProgramType[] getAll() {
        return new ProgramType[]{ProgramTypeFree, ProgramType30DayJS, ProgramType90DayLeanBT, ProgramType90DayTonedBT, ProgramType90DayMassBT, ProgramType21DayYoga};
    }
}
