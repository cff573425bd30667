/*
 * Maps one row of the exercise_notes table as a Room entity recording an exercise result:
 * duration, times, weight, equipment text, note text and a completion date, optionally tied to a
 * program, sprint and day. Apart from workoutId and exerciseId, every column has a setter, so a
 * note can be altered after construction while noteId, assigned by Room, stays its key. equals and
 * hashCode cover every column except noteId, and programId and programSprintId are the only
 * strings allowed to be null.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "exercise_notes")
public final class ExerciseNote {

    /**
     * This id is an int. With autoGenerate, Room treats 0 as unset and lets SQLite assign the
     * value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int noteId;

    @ColumnInfo(name = "workout_id")
    public final String workoutId;

    @ColumnInfo(name = "exercise_id")
    public final int exerciseId;

    /**
     * Nullable, unlike workoutId, equipments and note: neither the constructor nor the setter
     * checks it. The default-arguments constructor defaults both this and programSprintId to null.
     */
    @ColumnInfo(name = "program_id")
    public String programId;

    @ColumnInfo(name = "program_sprint_id")
    public String programSprintId;

    @ColumnInfo(name = "program_day")
    public int programDay;

    @ColumnInfo(name = "duration")
    public int duration;

    @ColumnInfo(name = "times")
    public int times;

    @ColumnInfo(name = "weight")
    public int weight;

    /**
     * Non-null, checked in both the constructor and the setter. The default-arguments constructor
     * defaults this and note to the empty string rather than null.
     */
    @ColumnInfo(name = "equipments")
    public String equipments;

    @ColumnInfo(name = "note")
    public String note;

    @ColumnInfo(name = "completed_date")
    public long completedDate;

    /**
     * Only workoutId, equipments and note are null-checked, and a failing check throws before any
     * field is assigned.
     */
    public ExerciseNote(String workoutId, int exerciseId, String programId, String programSprintId, int programDay, int duration, int times, int weight, String equipments, String note, long completedDate) {
        Intrinsics.checkNotNullParameter(workoutId, "workoutId");
        Intrinsics.checkNotNullParameter(equipments, "equipments");
        Intrinsics.checkNotNullParameter(note, "note");
        this.workoutId = workoutId;
        this.exerciseId = exerciseId;
        this.programId = programId;
        this.programSprintId = programSprintId;
        this.programDay = programDay;
        this.duration = duration;
        this.times = times;
        this.weight = weight;
        this.equipments = equipments;
        this.note = note;
        this.completedDate = completedDate;
    }

    // Default-arguments constructor: each set bit of mask replaces the matching argument with its default.
    public ExerciseNote(String workoutId, int exerciseId, String programId, String programSprintId, int programDay, int duration, int times, int weight, String equipments, String note, long completedDate, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, so workoutId and exerciseId always pass through as given.
        // For example, mask 768 (256 + 512) blanks equipments and note to "" and keeps everything
        // else.
        this(workoutId, exerciseId, (mask & 4) != 0 ? null : programId, (mask & 8) != 0 ? null : programSprintId, (mask & 16) != 0 ? 0 : programDay, (mask & 32) != 0 ? 0 : duration, (mask & 64) != 0 ? 0 : times, (mask & 128) != 0 ? 0 : weight, (mask & 256) != 0 ? "" : equipments, (mask & 512) != 0 ? "" : note, (mask & 1024) != 0 ? 0L : completedDate);
    }

    public final String getWorkoutId() {
        return this.workoutId;
    }

    public final int getExerciseId() {
        return this.exerciseId;
    }

    public final String getProgramId() {
        return this.programId;
    }

    public final String getProgramSprintId() {
        return this.programSprintId;
    }

    public final int getProgramDay() {
        return this.programDay;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getTimes() {
        return this.times;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final String getEquipments() {
        return this.equipments;
    }

    public final String getNote() {
        return this.note;
    }

    public final long getCompletedDate() {
        return this.completedDate;
    }

    public final int getNoteId() {
        return this.noteId;
    }

    public final void setNoteId(int noteId) {
        this.noteId = noteId;
    }

    public final void setProgramId(String programId) {
        this.programId = programId;
    }

    public final void setProgramSprintId(String programSprintId) {
        this.programSprintId = programSprintId;
    }

    public final void setProgramDay(int programDay) {
        this.programDay = programDay;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setTimes(int times) {
        this.times = times;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * The null check is given the literal "<set-?>" here, not the field name used by the constructor.
     */
    public final void setEquipments(String equipments) {
        // A null argument throws here before the field changes, which keeps equipments non-null as
        // hashCode requires.
        Intrinsics.checkNotNullParameter(equipments, "<set-?>");
        this.equipments = equipments;
    }

    public final void setNote(String note) {
        // Uses the same guard as setEquipments. hashCode calls note.hashCode() without a null
        // test, so this check keeps that call from failing.
        Intrinsics.checkNotNullParameter(note, "<set-?>");
        this.note = note;
    }

    public final void setCompletedDate(long completedDate) {
        this.completedDate = completedDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExerciseNote)) {
            return false;
        }
        ExerciseNote exerciseNote = (ExerciseNote) other;
        // noteId is never compared, so two rows with different ids but identical contents are
        // equal.
        if (!Intrinsics.areEqual(this.workoutId, exerciseNote.workoutId)) {
            return false;
        }
        if (this.exerciseId != exerciseNote.exerciseId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programId, exerciseNote.programId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.programSprintId, exerciseNote.programSprintId)) {
            return false;
        }
        if (this.programDay != exerciseNote.programDay) {
            return false;
        }
        if (this.duration != exerciseNote.duration) {
            return false;
        }
        if (this.times != exerciseNote.times) {
            return false;
        }
        if (this.weight != exerciseNote.weight) {
            return false;
        }
        if (!Intrinsics.areEqual(this.equipments, exerciseNote.equipments)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.note, exerciseNote.note)) {
            return false;
        }
        if (this.completedDate != exerciseNote.completedDate) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: workoutId "w" (hash 119) and exerciseId 2 give (119 * 31 + 2) * 31 =
        // 3691 * 31 = 114421.
        int result = ((this.workoutId.hashCode() * 31) + this.exerciseId) * 31;
        String programIdValue = this.programId;
        int sprintHash = 0;
        // A null programId adds 0 before the multiply, and a null programSprintId adds 0 below.
        // Because "".hashCode() is also 0, null and "" hash alike, while equals still tells them
        // apart.
        int withProgramId = (result + (programIdValue == null ? 0 : programIdValue.hashCode())) * 31;
        String sprintIdValue = this.programSprintId;
        if (sprintIdValue != null) {
            sprintHash = sprintIdValue.hashCode();
        }
        return ((((((((((((((withProgramId + sprintHash) * 31) + this.programDay) * 31) + this.duration) * 31) + this.times) * 31) + this.weight) * 31) + this.equipments.hashCode()) * 31) + this.note.hashCode()) * 31) + Long.hashCode(this.completedDate);
    }

    @Override
    public String toString() {
        return "ExerciseNote(workoutId=" + this.workoutId + ", exerciseId=" + this.exerciseId + ", programId=" + ((Object) this.programId) + ", programSprintId=" + ((Object) this.programSprintId) + ", programDay=" + this.programDay + ", duration=" + this.duration + ", times=" + this.times + ", weight=" + this.weight + ", equipments=" + this.equipments + ", note=" + this.note + ", epochInDays=" + this.completedDate + ")";
    }
}
