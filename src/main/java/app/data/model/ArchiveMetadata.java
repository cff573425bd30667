/*
 * Maps one row of the archive_metadata table as a Room entity, pairing a non-null name with a
 * non-null value and comparing, hashing and printing by both.
 */
package app.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "archive_metadata")
public final class ArchiveMetadata {

    /**
     * Sole primary key, so the table holds at most one row per name.
     */
    @ColumnInfo(name = "name")
    @PrimaryKey
    public final String name;

    @ColumnInfo(name = "value")
    public final String value;

    /**
     * Both checks run before any field is set, so no instance ever holds a null name or value.
     */
    public ArchiveMetadata(String name, String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArchiveMetadata)) {
            return false;
        }
        ArchiveMetadata that = (ArchiveMetadata) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because the constructor rejects nulls. For example, name "a"
        // (97) and value "b" (98) give 97 * 31 + 98 = 3105.
        int result = this.name.hashCode();
        return result * 31 + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "ArchiveMetadata(name=" + this.name + ", value=" + this.value + ")";
    }
}
