/*
 * Implements the exercise queries for the exercises table through Room. Lookups and deletions by
 * workout id bind the id into a statement, and reads map each row to an Exercise. Inserts go
 * through a reusable adapter and run in one transaction per call. A second adapter deletes single
 * exercises by their workout id and exercise id pair. Text columns are bound as SQL NULL when the
 * Java value is null, and NULL cells are read back as null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.Exercise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDaoImpl implements ExerciseDao {
    public final RoomDatabase __db;

    // Compiled once and rebound per exercise; the position order must match the column list in
    // createQuery.
    public final EntityInsertionAdapter<Exercise> __insertionAdapterOfExercise;

    // Matches a row on both workout_id and id, so the same exercise id under another workout is
    // left alone.
    public final EntityDeletionOrUpdateAdapter<Exercise> __deletionAdapterOfExercise;

    // Shared delete statement, taken with acquire and handed back with release.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByWorkoutId;

    public ExerciseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfExercise = new EntityInsertionAdapter<Exercise>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique key is overwritten by the new
                // exercise rather than failing the batch.
                return "INSERT OR REPLACE INTO `exercises` (`workout_id`,`id`,`en_name`,`loc_name`,`seconds`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Exercise value) {
                // Null strings are written as SQL NULL through bindNull rather than passed to
                // bindString.
                if (value.getWorkoutId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWorkoutId());
                }
                stmt.bindLong(2, value.getExerciseId());
                if (value.getEnName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEnName());
                }
                if (value.getLocName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLocName());
                }
                stmt.bindLong(5, value.getSeconds());
            }
        };
        this.__deletionAdapterOfExercise = new EntityDeletionOrUpdateAdapter<Exercise>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `exercises` WHERE `workout_id` = ? AND `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Exercise value) {
                // A null workout id binds NULL and matches no row, because workout_id = NULL is
                // never true in SQL.
                if (value.getWorkoutId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWorkoutId());
                }
                stmt.bindLong(2, value.getExerciseId());
            }
        };
        this.__preparedStmtOfDeleteByWorkoutId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM exercises WHERE workout_id = ?";
                return _query;
            }
        };
    }

    @Override
    public List<Exercise> findByWorkoutId(String workoutId) {
        final String _sql = "SELECT * FROM exercises WHERE workout_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null workout id binds NULL, and since workout_id = NULL is never true the result is an
        // empty list, even for rows whose workout_id is NULL.
        if (workoutId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, workoutId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
            final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
            final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
            final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
            final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Exercise _item;
                final String _tmpWorkoutId;
                // isNull is checked first so NULL cells come back as null strings rather than
                // relying on getString for them.
                if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
                    _tmpWorkoutId = null;
                } else {
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
                }
                final int _tmpExerciseId;
                _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
                final String _tmpEnName;
                if (_cursor.isNull(_cursorIndexOfEnName)) {
                    _tmpEnName = null;
                } else {
                    _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
                }
                final String _tmpLocName;
                if (_cursor.isNull(_cursorIndexOfLocName)) {
                    _tmpLocName = null;
                } else {
                    _tmpLocName = _cursor.getString(_cursorIndexOfLocName);
                }
                final int _tmpSeconds;
                _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
                // Every column goes through the constructor, so nothing is set afterwards.
                _item = new Exercise(_tmpWorkoutId,_tmpExerciseId,_tmpEnName,_tmpLocName,_tmpSeconds);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(List<Exercise> objects) {
        __db.assertNotSuspendingTransaction();
        // One transaction per list: an exception skips setTransactionSuccessful, and
        // endTransaction undoes every exercise written by this call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfExercise.insert(objects);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByWorkoutId(String workoutId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByWorkoutId.acquire();
        int _argIndex = 1;
        // As in findByWorkoutId, a null id binds NULL and deletes nothing.
        if (workoutId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, workoutId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // Release runs after endTransaction in the finally block, so the shared statement is
            // returned even if the delete throws.
            __db.endTransaction();
            __preparedStmtOfDeleteByWorkoutId.release(_stmt);
        }
    }

    // Empty because every column is a string or a whole number, so no type converter is involved.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
