/*
 * Describes one workout category as an immutable Room row in workout_categories keyed by
 * workout_category_id, with value-based equals, hashCode and toString over all six fields.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a workout category DB entity.
 */
@Entity(tableName = "workout_categories")
public final class WorkoutCategory {

    /**
     * Single-column primary key, so two categories that differ only in section or lang cannot both
     * be stored under the same ID.
     */
    @PrimaryKey
    @ColumnInfo(name = "workout_category_id")
    public final String workoutCategoryId;

    @ColumnInfo(name = "en_name")
    public final String enName;

    /**
     * Workout category may have a localized name.
     */
    @ColumnInfo(name = "loc_name")
    public final String locName;

    @ColumnInfo(name = "artwork")
    public final String artwork;

    @ColumnInfo(name = "section")
    public final String section;

    /**
     * Workout category may be associated to a language.
     */
    @ColumnInfo(name = "lang")
    public final String lang;

    public final String getWorkoutCategoryId() {
        return this.workoutCategoryId;
    }

    public final String getEnName() {
        return this.enName;
    }

    public final String getLocName() {
        return this.locName;
    }

    public final String getArtwork() {
        return this.artwork;
    }

    public final String getSection() {
        return this.section;
    }

    public final String getLang() {
        return this.lang;
    }

    public WorkoutCategory(String workoutCategoryId, String enName, String locName, String artwork, String section, String lang) {
        this.workoutCategoryId = workoutCategoryId;
        this.enName = enName;
        this.locName = locName;
        this.artwork = artwork;
        this.section = section;
        this.lang = lang;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WorkoutCategory) {
                WorkoutCategory otherWorkoutCategory = (WorkoutCategory) other;
                // Compares all six fields null-safely through Intrinsics.areEqual; an identical
                // reference returns true before any field is read.
                if (Intrinsics.areEqual(workoutCategoryId, otherWorkoutCategory.workoutCategoryId)
                    && Intrinsics.areEqual(enName, otherWorkoutCategory.enName)
                    && Intrinsics.areEqual(locName, otherWorkoutCategory.locName)
                    && Intrinsics.areEqual(artwork, otherWorkoutCategory.artwork)
                    && Intrinsics.areEqual(section, otherWorkoutCategory.section)
                    && Intrinsics.areEqual(lang, otherWorkoutCategory.lang)) {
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
        // Folds the fields as r*31+h in declaration order. workoutCategoryId, section and lang are
        // dereferenced directly and must be non-null; enName, locName and artwork contribute 0
        // when null.
        int result = workoutCategoryId.hashCode();
        result *= 31;
        Object value = enName;
        int artworkHash = 0;
        int fieldHash;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        // fieldHash is reused for enName and then locName. artworkHash starts at 0, so a null
        // artwork adds nothing without an else branch.
        result = (result + fieldHash) * 31;
        value = locName;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = artwork;
        if (value != null) {
            artworkHash = value.hashCode();
        }

        // Finishes with artwork, section and lang as ((r + artworkHash)*31 + section hash)*31 +
        // lang hash.
        return ((result + artworkHash) * 31 + section.hashCode()) * 31 + lang.hashCode();
    }

    @Override
    public String toString() {
        return "WorkoutCategory(workoutCategoryId=" + workoutCategoryId + ", enName=" + enName + ", locName=" + locName + ", artwork=" + artwork + ", section=" + section + ", lang=" + lang + ")";
    }
}
