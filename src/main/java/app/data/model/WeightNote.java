/*
 * Stores one weight reading per recordDate as a Room row in weight_note, with value equality over
 * both the date and the weight.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

import app.ui.extensions.DateExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a weight note.
 */
@Entity(tableName = "weight_note")
public final class WeightNote {

    /**
     * Primary key, so a second note with the same recordDate targets the same row. It is the only
     * mutable field.
     */
    @PrimaryKey
    @ColumnInfo(name = "record_date")
    public long recordDate;

    @ColumnInfo(name = "weight")
    public final float weight;

    public final long getRecordDate() {
        return this.recordDate;
    }

    public final float getWeight() {
        return this.weight;
    }

    public WeightNote(long recordDate, float weight) {
        this.recordDate = recordDate;
        this.weight = weight;
    }

    // Bit 0 of the mask replaces the record date with the current date.
    public WeightNote(long recordDate, float weight, int mask, DefaultConstructorMarker  defaultConstructorMarker) {
        // When mask bit 0 is set, the date comes from DateExtensionsKt.toEpochDays for the current
        // Date. The weight is always taken as given.
        this((mask & 1) != 0 ? DateExtensionsKt.toEpochDays(new Date()) : recordDate, weight);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WeightNote) {
                WeightNote otherNote = (WeightNote)other;
                // Boxing both weights and comparing them through Intrinsics.areEqual uses
                // Float.equals. NaN therefore equals NaN while 0.0f and -0.0f differ, matching the
                // floatToIntBits hash.
                if (this.recordDate == otherNote.recordDate && Intrinsics.areEqual(Float.valueOf(this.weight), Float.valueOf(otherNote.weight))) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.recordDate) * 31 + Float.floatToIntBits(this.weight);
    }

    @Override
    public String toString() {
        return "record_date=" + this.recordDate + ", weight=" + this.weight;
    }
}
