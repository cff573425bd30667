/*
 * Maps one row of the program_calendar table as a Room entity that places a workout on a numbered
 * day of a program with an order value, and compares, hashes and prints by all four fields.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import kotlin.jvm.internal.Intrinsics;

/**
 * The key is (program_id, day, workout_id), so a workout appears at most once per day of a
 * program. order is not part of the key, so two rows differing only in order collide. A separate
 * non-unique index is kept on program_id.
 */
@Entity(indices = {@Index(value = {"program_id"}, unique = false)}, primaryKeys = {"program_id", "day", "workout_id"}, tableName = "program_calendar")
public final class ProgramCalendar {

    @ColumnInfo(name = "program_id")
    public final String programId;

    @ColumnInfo(name = "workout_id")
    public final String workoutId;

    @ColumnInfo(name = "day")
    public final int day;

    @ColumnInfo(name = "order")
    public final int order;

    // Both ids must be non-null. day and order accept any int, including zero and negatives.
    public ProgramCalendar(String programId, String workoutId, int day, int order) {
        Intrinsics.checkNotNullParameter(programId, "programId");
        Intrinsics.checkNotNullParameter(workoutId, "workoutId");
        this.programId = programId;
        this.workoutId = workoutId;
        this.day = day;
        this.order = order;
    }

    public final String getProgramId() {
        return this.programId;
    }

    public final String getWorkoutId() {
        return this.workoutId;
    }

    public final int getDay() {
        return this.day;
    }

    public final int getOrder() {
        return this.order;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgramCalendar)) {
            return false;
        }
        ProgramCalendar programCalendar = (ProgramCalendar) other;
        if (!Intrinsics.areEqual(this.programId, programCalendar.programId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.workoutId, programCalendar.workoutId)) {
            return false;
        }
        if (this.day != programCalendar.day) {
            return false;
        }
        if (this.order != programCalendar.order) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because the constructor rejects null ids. With id hashes p and
        // w, day 3 and order 1, the result is ((p * 31 + w) * 31 + 3) * 31 + 1.
        return (((((this.programId.hashCode() * 31) + this.workoutId.hashCode()) * 31) + this.day) * 31) + this.order;
    }

    @Override
    public String toString() {
        return "ProgramCalendar(programId=" + this.programId + ", workoutId=" + this.workoutId + ", day=" + this.day + ", order=" + this.order + ")";
    }
}
