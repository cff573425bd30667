/*
 * Implements the archive_metadata DAO on Room. A cached INSERT OR REPLACE statement writes
 * name/value pairs, one transaction per batch. findByName runs a pooled query and maps the first
 * matching row to an ArchiveMetadata. Both paths first check that they are not inside a suspending
 * transaction, and the read closes its cursor and releases its query in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.ArchiveMetadata;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArchiveMetadataDaoImpl implements ArchiveMetadataDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ArchiveMetadata> __insertionAdapterOfArchiveMetadata;

    public ArchiveMetadataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Built once per DAO instance, so every insert call reuses the same prepared statement.
        this.__insertionAdapterOfArchiveMetadata = new EntityInsertionAdapter<ArchiveMetadata>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `archive_metadata` (`name`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArchiveMetadata value) {
                // Placeholder 1 is name and 2 is value, matching the column list above; a null
                // field binds as SQL NULL.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
            }
        };
    }

    // Room reads this list; these two text columns need no type converters, so it is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(List<ArchiveMetadata> value) {
        // If the adapter throws before setTransactionSuccessful, endTransaction rolls back, so a
        // batch is written all or nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfArchiveMetadata.insert(value);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArchiveMetadata findByName(String name) {
        final String _sql = "SELECT * FROM archive_metadata WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL, and name = NULL is never true in SQL, so the lookup then returns
        // null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final ArchiveMetadata _result;
            // Only the first row is read; an empty result gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _result = new ArchiveMetadata(_tmpName,_tmpValue);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
