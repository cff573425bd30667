/*
 * Describes one workout as an immutable Room row in the workouts table, keyed by the pair
 * workout_id and section and indexed on workout_category_id for lookups by category. All fields
 * are final and are set once by the single constructor, and the getters only return them. equals
 * compares every field null-safely, hashCode folds the same fields with the factor 31, and
 * toString lists them all. Two Workouts are therefore interchangeable in sets and maps exactly
 * when every column matches.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a workout DB entity.
 */
@Entity(
    tableName = "workouts",
    indices = @Index("workout_category_id"),
    primaryKeys = {"workout_id", "section"}
)
public final class Workout {

    /**
     * The ID, which is unique only per section.
     */
    @ColumnInfo(name = "workout_id")
    public final String workoutId;

    /**
     * Workouts may have the same ID, but a different section.
     */
    @ColumnInfo(name = "section")
    public final String section;

    /**
     * Workouts can also be associated to a language.
     */
    @ColumnInfo(name = "lang")
    public final String lang;

    /**
     * Workouts have an English name.
     */
    @ColumnInfo(name = "en_name")
    public final String enName;

    /**
     * Workouts may have a localized name.
     */
    @ColumnInfo(name = "loc_name")
    public final String locName;

    // minCalories and maxCalories are stored as given. No ordering is enforced between them or
    // against the male and female defaults.
    @ColumnInfo(name = "min_calories")
    public final int minCalories;

    @ColumnInfo(name = "max_calories")
    public final int maxCalories;

    /**
     * The default number of burned calories for male users.
     */
    @ColumnInfo(name = "default_male_calories")
    public final int defaultMaleCalories;

    /**
     * The default number of burned calories for female users.
     */
    @ColumnInfo(name = "default_female_calories")
    public final int defaultFemaleCalories;

    // Video and artwork fields are opaque strings that nothing here parses.
    @ColumnInfo(name = "video_source")
    public final String videoSource;

    @ColumnInfo(name = "video_id")
    public final String videoId;

    // The column name tiral_video_id is kept exactly as written for field trialVideoId. This is
    // one of the four String fields that hashCode allows to be null.
    @ColumnInfo(name = "tiral_video_id")
    public final String trialVideoId;

    @ColumnInfo(name = "category_artwork")
    public final String categoryArtwork;

    @ColumnInfo(name = "workout_artwork")
    public final String workoutArtwork;

    @ColumnInfo(name = "description")
    public final String description;

    // is_paid and is_show map to paid and show. Room stores each as an integer column, and
    // toString labels them isPaid and isShow.
    @ColumnInfo(name = "is_paid")
    public final boolean paid;

    @ColumnInfo(name = "is_show")
    public final boolean show;

    /**
     * Workout categories and workouts can be filtered by this ID.
     */
    @ColumnInfo(name = "workout_category_id")
    public final String workoutCategoryId;

    public final String getWorkoutId() {
        return this.workoutId;
    }

    public final String getSection() {
        return this.section;
    }

    public final String getLang() {
        return this.lang;
    }

    public final String getEnName() {
        return this.enName;
    }

    public final String getLocName() {
        return this.locName;
    }

    public final int getMinCalories() {
        return this.minCalories;
    }

    public final int getMaxCalories() {
        return this.maxCalories;
    }

    public final int getDefaultMaleCalories() {
        return this.defaultMaleCalories;
    }

    public final int getDefaultFemaleCalories() {
        return this.defaultFemaleCalories;
    }

    public final String getVideoSource() {
        return this.videoSource;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getTrialVideoId() {
        return this.trialVideoId;
    }

    public final String getCategoryArtwork() {
        return this.categoryArtwork;
    }

    public final String getWorkoutArtwork() {
        return this.workoutArtwork;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean isPaid() {
        return this.paid;
    }

    public final boolean isShow() {
        return this.show;
    }

    public final String getWorkoutCategoryId() {
        return this.workoutCategoryId;
    }

    // Arguments are stored in order without checks. hashCode dereferences most String fields, so
    // passing null for anything except trialVideoId, categoryArtwork, workoutArtwork or
    // description leads to a NullPointerException once the object is hashed.
    public Workout(String workoutId, String section, String lang, String enName, String locName, int minCalories, int maxCalories, int defaultMaleCalories, int defaultFemaleCalories, String videoSource, String videoId, String trialVideoId, String categoryArtwork, String workoutArtwork, String description, boolean paid, boolean show, String workoutCategoryId) {
        this.workoutId = workoutId;
        this.section = section;
        this.lang = lang;
        this.enName = enName;
        this.locName = locName;
        this.minCalories = minCalories;
        this.maxCalories = maxCalories;
        this.defaultMaleCalories = defaultMaleCalories;
        this.defaultFemaleCalories = defaultFemaleCalories;
        this.videoSource = videoSource;
        this.videoId = videoId;
        this.trialVideoId = trialVideoId;
        this.categoryArtwork = categoryArtwork;
        this.workoutArtwork = workoutArtwork;
        this.description = description;
        this.paid = paid;
        this.show = show;
        this.workoutCategoryId = workoutCategoryId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Workout) {
                Workout otherWorkout = (Workout) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // String fields compare by content, while int and boolean fields compare with ==.
                // The chain stops at the first mismatch.
                if (Intrinsics.areEqual(workoutId, otherWorkout.workoutId)
                    && Intrinsics.areEqual(section, otherWorkout.section)
                    && Intrinsics.areEqual(lang, otherWorkout.lang)
                    && Intrinsics.areEqual(enName, otherWorkout.enName)
                    && Intrinsics.areEqual(locName, otherWorkout.locName)
                    && minCalories == otherWorkout.minCalories
                    && maxCalories == otherWorkout.maxCalories
                    && defaultMaleCalories == otherWorkout.defaultMaleCalories
                    && defaultFemaleCalories == otherWorkout.defaultFemaleCalories
                    && Intrinsics.areEqual(videoSource, otherWorkout.videoSource)
                    && Intrinsics.areEqual(videoId, otherWorkout.videoId)
                    && Intrinsics.areEqual(trialVideoId, otherWorkout.trialVideoId)
                    && Intrinsics.areEqual(categoryArtwork, otherWorkout.categoryArtwork)
                    && Intrinsics.areEqual(workoutArtwork, otherWorkout.workoutArtwork)
                    && Intrinsics.areEqual(description, otherWorkout.description)
                    && paid == otherWorkout.paid
                    && show == otherWorkout.show
                    && Intrinsics.areEqual(workoutCategoryId, otherWorkout.workoutCategoryId)
                ) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from workoutId, then for each later field in declaration order multiplies by 31
        // and adds that field's hash. These first ten terms call hashCode directly, so workoutId,
        // section, lang, enName, locName, videoSource and videoId must be non-null, as must
        // workoutCategoryId at the end.
        int result = workoutId.hashCode();
        result = (((((((((result * 31 + section.hashCode())
                * 31 + lang.hashCode())
                * 31 + enName.hashCode())
                * 31 + locName.hashCode())
                * 31 + minCalories)
                * 31 + maxCalories)
                * 31 + defaultMaleCalories)
                * 31 + defaultFemaleCalories)
                * 31 + videoSource.hashCode())
                * 31 + videoId.hashCode();
        // From here each nullable String adds 0 when it is null, which keeps the hash consistent
        // with equals, because equal objects have the same null pattern.
        result *= 31;
        if (trialVideoId != null) {
            result += trialVideoId.hashCode();
        }
        result *= 31;
        Object value = categoryArtwork;
        if (value != null) {
            result += value.hashCode();
        }
        result *= 31;
        value = workoutArtwork;
        if (value != null) {
            result += value.hashCode();
        }
        result *= 31;
        value = description;
        if (value != null) {
            result += value.hashCode();
        }
        result *= 31;
        // Booleans contribute 1 or 0. For example, paid true and show false turn r into
        // (r*31+1)*31+0 before the final workoutCategoryId step.
        result += paid ? 1 : 0;
        result *= 31;
        result += show ? 1 : 0;
        return result * 31 + workoutCategoryId.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field in declaration order; null values print as null.
        return "Workout(workoutId=" + workoutId
            + ", section=" + section
            + ", lang=" + lang
            + ", enName=" + enName
            + ", locName=" + locName
            + ", minCalories=" + minCalories
            + ", maxCalories=" + maxCalories
            + ", defaultMaleCalories=" + defaultMaleCalories
            + ", defaultFemaleCalories=" + defaultFemaleCalories
            + ", videoSource=" + videoSource
            + ", videoId=" + videoId
            + ", trialVideoId=" + trialVideoId
            + ", categoryArtwork=" + categoryArtwork
            + ", workoutArtwork=" + workoutArtwork
            + ", description=" + description
            + ", isPaid=" + paid
            + ", isShow=" + show
            + ", workoutCategoryId=" + workoutCategoryId
            + ")";
    }
}
