/*
 * Maps one row of the programs table as a Room entity that describes a program by id, language,
 * two names, trial days, a paid flag, banner artwork, icon, description and sort position. Every
 * field is final and set once in the constructor; equals, hashCode and toString cover all ten.
 * Room also keeps a non-unique index on lang, so lookups by language can use it.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;

/**
 * The index is non-unique, so many programs may share one lang value. Uniqueness comes only from
 * program_id.
 */
@Entity(indices = {@Index(value = {"lang"}, unique = false)}, tableName = "programs")
public final class Program {

    @ColumnInfo(name = "program_id")
    @PrimaryKey
    public final String programId;

    @ColumnInfo(name = "lang")
    public final String lang;

    @ColumnInfo(name = "en_name")
    public final String enName;

    @ColumnInfo(name = "loc_name")
    public final String locName;

    // Column names here and for sortOrder ("sortOrd") differ in style from the other snake_case
    // columns. Queries must use these exact column names, not the field names.
    @ColumnInfo(name = "trialDays")
    public final int trialDays;

    // Read through isPaid() rather than a get-prefixed getter.
    @ColumnInfo(name = "is_paid")
    public final boolean isPaid;

    @ColumnInfo(name = "banner_artwork")
    public final String bannerArtwork;

    @ColumnInfo(name = "icon")
    public final String icon;

    @ColumnInfo(name = "description")
    public final String description;

    @ColumnInfo(name = "sortOrd")
    public final int sortOrder;

    // Only programId and lang are null-checked. The other strings may be null, as the null checks
    // in hashCode allow.
    public Program(String programId, String lang, String enName, String locName, int trialDays, boolean isPaid, String bannerArtwork, String icon, String description, int sortOrder) {
        Intrinsics.checkNotNullParameter(programId, "programId");
        Intrinsics.checkNotNullParameter(lang, "lang");
        this.programId = programId;
        this.lang = lang;
        this.enName = enName;
        this.locName = locName;
        this.trialDays = trialDays;
        this.isPaid = isPaid;
        this.bannerArtwork = bannerArtwork;
        this.icon = icon;
        this.description = description;
        this.sortOrder = sortOrder;
    }

    public final String getProgramId() {
        return this.programId;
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

    public final int getTrialDays() {
        return this.trialDays;
    }

    // Returns the stored flag unchanged. The accessor is named like the field, so callers use
    // isPaid() rather than getIsPaid().
    public final boolean isPaid() {
        return this.isPaid;
    }

    public final String getBannerArtwork() {
        return this.bannerArtwork;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public boolean equals(Object other) {
        // Nullable strings go through areEqual, so two nulls count as equal, and null never equals
        // a non-null string.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Program)) {
            return false;
        }
        Program program = (Program) other;
        if (!Intrinsics.areEqual(this.programId, program.programId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lang, program.lang)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enName, program.enName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locName, program.locName)) {
            return false;
        }
        if (this.trialDays != program.trialDays) {
            return false;
        }
        if (this.isPaid != program.isPaid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bannerArtwork, program.bannerArtwork)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, program.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, program.description)) {
            return false;
        }
        if (this.sortOrder != program.sortOrder) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each nullable string contributes 0 when null, and isPaid contributes 1 or 0. For
        // example, a null enName and an empty enName both add 0, because "".hashCode() is 0.
        int result = ((this.programId.hashCode() * 31) + this.lang.hashCode()) * 31;
        result = (result + (this.enName == null ? 0 : this.enName.hashCode())) * 31;
        result = (((result + (this.locName == null ? 0 : this.locName.hashCode())) * 31) + this.trialDays) * 31;
        result = (result + (this.isPaid ? 1 : 0)) * 31;
        result = (result + (this.bannerArtwork == null ? 0 : this.bannerArtwork.hashCode())) * 31;
        result = (result + (this.icon == null ? 0 : this.icon.hashCode())) * 31;
        return ((result + (this.description == null ? 0 : this.description.hashCode())) * 31) + this.sortOrder;
    }

    @Override
    public String toString() {
        return "Program(programId=" + this.programId + ", lang=" + this.lang + ", enName=" + this.enName + ", locName=" + this.locName + ", trialDays=" + this.trialDays + ", isPaid=" + this.isPaid + ", bannerArtwork=" + this.bannerArtwork + ", icon=" + this.icon + ", description=" + this.description + ", sortOrder=" + this.sortOrder + ")";
    }
}
