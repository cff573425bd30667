/*
 * Holds the Room schema migrations as shared static instances; 1 to 2 adds a sortOrd column to
 * programs, and the getters return those same instances.
 */
package app.db.migration;

import android.util.Log;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigrations {
    public static final Migration migration1To2 = new Migration(1, 2) {

        // Used as the log tag.
        public final String migrationName = "MIGRATION_1_2";

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Log.d(migrationName, "migrate programs");
            // The DEFAULT is required with NOT NULL so rows already in programs get 0 when the
            // column is added.
            database.execSQL("ALTER TABLE programs ADD COLUMN sortOrd INTEGER NOT NULL DEFAULT 0");
        }
    };
    // No schema change from version 2 to 3; only logged
    public static final Migration migration2To3 = new Migration(2, 3) {

        public final String migrationName = "MIGRATION_2_3";

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Log.d(migrationName, "migrate room from 2 to 3");
        }
    };

    public static Migration getMigration1To2() {
        return migration1To2;
    }

    public static Migration getMigration2To3() {
        return migration2To3;
    }
}
