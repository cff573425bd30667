/*
 * Maps one row of the exercises table as a Room entity naming an exercise inside a workout, with
 * an English and a localized name and a length in seconds. The key is the pair (workout_id, id),
 * so the same id may recur under different workouts. Every field is final; equals, hashCode and
 * toString cover all five.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The composite key makes exerciseId unique only within one workoutId. Two rows sharing both
 * values collide even if their names or seconds differ.
 */
@Entity(primaryKeys = {"workout_id", "id"}, tableName = "exercises")
public final class Exercise {

    @ColumnInfo(name = "workout_id")
    public final String workoutId;

    @ColumnInfo(name = "id")
    public final int exerciseId;

    @ColumnInfo(name = "en_name")
    public final String enName;

    @ColumnInfo(name = "loc_name")
    public final String locName;

    // An int taken as given; the constructor applies no range check, so zero or negative values
    // are stored as is.
    @ColumnInfo(name = "seconds")
    public final int seconds;

    // locName and enName are separate columns; both are null-checked, as is workoutId.
    public Exercise(String workoutId, int exerciseId, String enName, String locName, int seconds) {
        Intrinsics.checkNotNullParameter(workoutId, "workoutId");
        Intrinsics.checkNotNullParameter(enName, "enName");
        Intrinsics.checkNotNullParameter(locName, "locName");
        this.workoutId = workoutId;
        this.exerciseId = exerciseId;
        this.enName = enName;
        this.locName = locName;
        this.seconds = seconds;
    }

    public final String getWorkoutId() {
        return this.workoutId;
    }

    public final int getExerciseId() {
        return this.exerciseId;
    }

    public final String getEnName() {
        return this.enName;
    }

    public final String getLocName() {
        return this.locName;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Exercise)) {
            return false;
        }
        // Fields are compared in declaration order, and the first mismatch returns false.
        Exercise exercise = (Exercise) other;
        if (!Intrinsics.areEqual(this.workoutId, exercise.workoutId)) {
            return false;
        }
        if (this.exerciseId != exercise.exerciseId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enName, exercise.enName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locName, exercise.locName)) {
            return false;
        }
        if (this.seconds != exercise.seconds) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because the constructor rejects null strings. For example,
        // with workoutId hash w and exerciseId 4, the first term is w * 31 + 4, and it is then
        // multiplied by 31 before enName is added.
        return (((((((this.workoutId.hashCode() * 31) + this.exerciseId) * 31) + this.enName.hashCode()) * 31) + this.locName.hashCode()) * 31) + this.seconds;
    }

    @Override
    public String toString() {
        return "Exercise(workoutId=" + this.workoutId + ", id=" + this.exerciseId + ", enName=" + this.enName + ", locName=" + this.locName + ", seconds=" + this.seconds + ")";
    }
}
