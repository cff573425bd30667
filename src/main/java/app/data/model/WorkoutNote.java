/*
 * Records one completed workout as a Room row in workout_notes, optionally tied to a program, a
 * sprint and a day, with burned calories and a completion date. Room assigns noteId on insert; the
 * constructors never set it. equals, hashCode and toString cover the six data fields but not
 * noteId, so a saved note and an unsaved copy of it compare equal.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a workout note.
 */
@Entity(tableName = "workout_notes")
public final class WorkoutNote {

    /**
     * With autoGenerate, an int key left at its default 0 is treated as unset, and SQLite assigns
     * the next row ID on insert. setNoteId lets Room or a caller write that ID back.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int noteId;

    /**
     * The ID of the related workout.
     */
    @ColumnInfo(name = "workout_id")
    public final String workoutId;

    @ColumnInfo(name = "program_id")
    public final String programId;

    @ColumnInfo(name = "program_sprint_id")
    public final String programSprintId;

    /**
     * programDay, burnedCalories and completedDate can change through setters, while workoutId,
     * programId and programSprintId are final.
     */
    @ColumnInfo(name = "program_day")
    public int programDay;

    /**
     * The number of burned calories in this workout.
     */
    @ColumnInfo(name = "burned_calories")
    public int burnedCalories;

    @ColumnInfo(name = "completed_date")
    public long completedDate;

    public final String getWorkoutId() {
        return this.workoutId;
    }

    public final String getProgramId() {
        return this.programId;
    }

    public final String getProgramSprintId() {
        return this.programSprintId;
    }

    public final int getNoteId() {
        return this.noteId;
    }

    public final void setNoteId (int id) {
        this.noteId = id;
    }

    public final int getProgramDay() {
        return this.programDay;
    }

    public final void setProgramDay (int day) {
        this.programDay = day;
    }

    public final int getBurnedCalories() {
        return this.burnedCalories;
    }

    public final void setBurnedCalories (int calories) {
        this.burnedCalories = calories;
    }

    public final long getCompletedDate() {
        return this.completedDate;
    }

    public final void setCompletedDate (long epoch) {
        this.completedDate = epoch;
    }

    /**
     * The parameter epochInDays is stored in completedDate as given, with no conversion here.
     */
    public WorkoutNote(String workoutId, String programId, String programSprintId, int programDay, int burnedCalories, long epochInDays) {
        this.workoutId = workoutId;
        this.programId = programId;
        this.programSprintId = programSprintId;
        this.programDay = programDay;
        this.burnedCalories = burnedCalories;
        this.completedDate = epochInDays;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public WorkoutNote(String workoutId, String programId, String programSprintId, int programDay, int calories, long epoch, int mask, DefaultConstructorMarker marker) {
        // Mask bit 0 is not consulted, so workoutId always passes through. Bits 2, 4, 8, 16 and 32
        // reset programId and programSprintId to null and programDay, calories and epoch to 0.
        // Example: mask 48 keeps the program fields and the day but zeroes the calories and the
        // completion date.
        this(workoutId, (mask & 2) != 0 ? null : programId,
            (mask & 4) != 0 ? null : programSprintId,
            (mask & 8) != 0 ? 0 : programDay, (mask & 16) != 0 ? 0 : calories,
            (mask & 32) != 0 ? 0 : epoch);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WorkoutNote) {
                WorkoutNote otherNote = (WorkoutNote) other;
                if (Intrinsics.areEqual(workoutId, otherNote.workoutId)
                    && Intrinsics.areEqual(programId, otherNote.programId)
                    && Intrinsics.areEqual(programSprintId, otherNote.programSprintId)
                    && programDay == otherNote.programDay
                    && burnedCalories == otherNote.burnedCalories
                    && completedDate == otherNote.completedDate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // workoutId must be non-null because its hashCode is called directly; programId and
        // programSprintId add 0 when null.
        int workoutIdHash = workoutId.hashCode();
        int programIdHash;
        if (programId != null) {
            programIdHash = programId.hashCode();
        } else {
            programIdHash = 0;
        }

        int result = (workoutIdHash * 31 + programIdHash) * 31;
        int programSprintIdHash;
        if (programSprintId != null) {
            programSprintIdHash = programSprintId.hashCode();
        } else {
            programSprintIdHash = 0;
        }

        result = (((result + programSprintIdHash)
            * 31 + programDay)
            * 31 + burnedCalories)
            * 31 + Long.hashCode(completedDate);

        return result;
    }

    @Override
    public String toString() {
        // completedDate is printed under the label epochInDays, the constructor's parameter name.
        return "WorkoutNote(workoutId=" + workoutId
            + ", programId=" + programId
            + ", programSprintId=" + programSprintId
            + ", programDay=" + programDay
            + ", burnedCalories=" + burnedCalories
            + ", epochInDays=" + completedDate+
        ")";
    }
}
