/*
 * Maps one row of the stretchwarmups table as a Room entity holding a workout id, language,
 * English and localized names, artwork, a video source and id, and a kind string. Every field is
 * final and fixed at construction; equals, hashCode and toString cover all eight. Room keys the
 * table on workout_id alone and keeps a non-unique index on lang.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import kotlin.jvm.internal.Intrinsics;

/**
 * Because primaryKeys names a single column, each workout_id appears at most once whatever its
 * lang. A second row for the same workout in another language would collide with the first.
 */
@Entity(indices = {@Index(value = {"lang"}, unique = false)}, primaryKeys = {"workout_id"}, tableName = "stretchwarmups")
public final class StretchWarmUp {

    @ColumnInfo(name = "workout_id")
    public final String workoutId;

    @ColumnInfo(name = "lang")
    public final String lang;

    @ColumnInfo(name = "en_name")
    public final String enName;

    @ColumnInfo(name = "loc_name")
    public final String locName;

    @ColumnInfo(name = "artwork")
    public final String artwork;

    // videoSource and videoId are stored as plain strings, with no check beyond non-null.
    @ColumnInfo(name = "video_source")
    public final String videoSource;

    @ColumnInfo(name = "video_id")
    public final String videoId;

    @ColumnInfo(name = "kind")
    public final String kind;

    // artwork is the only string that is not null-checked, and hashCode treats it as nullable.
    public StretchWarmUp(String workoutId, String lang, String enName, String locName, String artwork, String videoSource, String videoId, String kind) {
        Intrinsics.checkNotNullParameter(workoutId, "workoutId");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(enName, "enName");
        Intrinsics.checkNotNullParameter(locName, "locName");
        Intrinsics.checkNotNullParameter(videoSource, "videoSource");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.workoutId = workoutId;
        this.lang = lang;
        this.enName = enName;
        this.locName = locName;
        this.artwork = artwork;
        this.videoSource = videoSource;
        this.videoId = videoId;
        this.kind = kind;
    }

    public final String getWorkoutId() {
        return this.workoutId;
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

    public final String getArtwork() {
        return this.artwork;
    }

    public final String getVideoSource() {
        return this.videoSource;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getKind() {
        return this.kind;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StretchWarmUp)) {
            return false;
        }
        StretchWarmUp stretchWarmUp = (StretchWarmUp) other;
        // Fields are compared in declaration order, and the first mismatch returns false. areEqual
        // tolerates null, though only artwork can actually hold one.
        if (!Intrinsics.areEqual(this.workoutId, stretchWarmUp.workoutId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lang, stretchWarmUp.lang)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enName, stretchWarmUp.enName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locName, stretchWarmUp.locName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.artwork, stretchWarmUp.artwork)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoSource, stretchWarmUp.videoSource)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, stretchWarmUp.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kind, stretchWarmUp.kind)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four leading strings need no null guard because the constructor rejects nulls for
        // them. For example, "a", "b", "c" and "d" (97 to 100) give ((97 * 31 + 98) * 31 + 99) *
        // 31 + 100 = 2987074, then * 31 = 92599294.
        int result = ((((((this.workoutId.hashCode() * 31) + this.lang.hashCode()) * 31) + this.enName.hashCode()) * 31) + this.locName.hashCode()) * 31;
        String artworkValue = this.artwork;
        // A null artwork contributes 0 here, while equals compares it through areEqual like the other
        // strings.
        return ((((((result + (artworkValue == null ? 0 : artworkValue.hashCode())) * 31) + this.videoSource.hashCode()) * 31) + this.videoId.hashCode()) * 31) + this.kind.hashCode();
    }

    @Override
    public String toString() {
        return "StretchWarmUp(workoutId=" + this.workoutId + ", lang=" + this.lang + ", enName=" + this.enName + ", locName=" + this.locName + ", artwork=" + this.artwork + ", videoSource=" + this.videoSource + ", videoId=" + this.videoId + ", kind=" + this.kind + ")";
    }
}
