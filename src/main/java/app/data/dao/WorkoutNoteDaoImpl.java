/*
 * Implements the WorkoutNoteDao queries against the workout_notes table through a RoomDatabase.
 * Writes go through one shared insertion adapter inside an explicit transaction. Each read
 * acquires a pooled query, binds its arguments by position, runs it and maps rows to WorkoutNote
 * objects, then closes the cursor and releases the query in a finally block. Row mapping repeats
 * per query: three nullable text columns and three numeric columns go to the constructor, and the
 * id is set afterwards through setNoteId. A delete-by-id adapter and a delete-all statement are
 * built in the constructor beside the insert adapter.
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

import com.dradeto.model.AggregateCaloriesPojo;

import app.data.model.WorkoutNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutNoteDaoImpl implements WorkoutNoteDao {
    // The database that all statements and transactions run on; every adapter below is built
    // against it.
    public final RoomDatabase __db;

    // Holds the cached INSERT OR REPLACE statement used by both insert and insertNote.
    public final EntityInsertionAdapter<WorkoutNote> __insertionAdapterOfWorkoutNote;

    // Deletes one note matched on its id column.
    public final EntityDeletionOrUpdateAdapter<WorkoutNote> __deletionAdapterOfWorkoutNote;

    // Reusable statement that removes every row of workout_notes.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WorkoutNoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWorkoutNote = new EntityInsertionAdapter<WorkoutNote>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends a note id of 0 as NULL rather than 0, while an id such as 7
                // is written as 7. The seven columns listed here fix the bind positions used in
                // bind below.
                return "INSERT OR REPLACE INTO `workout_notes` (`workout_id`,`program_id`,`program_sprint_id`,`program_day`,`burned_calories`,`completed_date`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkoutNote value) {
                // Positions 1 to 3 are the nullable text fields, which bind SQL NULL when unset; 4
                // to 6 are numeric and bound directly.
                if (value.getWorkoutId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getWorkoutId());
                }
                if (value.getProgramId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProgramId());
                }
                if (value.getProgramSprintId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProgramSprintId());
                }
                stmt.bindLong(4, value.getProgramDay());
                stmt.bindLong(5, value.getBurnedCalories());
                stmt.bindLong(6, value.getCompletedDate());
                // Goes into the nullif placeholder, so a note id of 0 reaches the table as NULL.
                stmt.bindLong(7, value.getNoteId());
            }
        };
        this.__deletionAdapterOfWorkoutNote = new EntityDeletionOrUpdateAdapter<WorkoutNote>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `workout_notes` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WorkoutNote value) {
                // Only the id is bound; the note's other fields play no part in the delete.
                stmt.bindLong(1, value.getNoteId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM workout_notes";
                return _query;
            }
        };
    }

    // Room reads this list; no converter classes are used by these columns, so it is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final List<WorkoutNote> notes) {
      // Checks that the thread is not inside a suspending transaction, then wraps the whole batch
      // in one transaction so that a throw partway leaves none of the notes written.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __insertionAdapterOfWorkoutNote.insert(notes);
        // Marking success before endTransaction is what commits; without it endTransaction rolls
        // the batch back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }

    @Override
    public WorkoutNote findNoteById(long id) {
        // Looks up one note by id; returns null when no row has that id.
        final String _sql = "SELECT * FROM workout_notes WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Throws if the calling thread is inside a suspending (coroutine) transaction, where this
        // blocking access is not allowed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read;
            // getColumnIndexOrThrow throws if a column is missing rather than returning wrong
            // data.
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
            final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
            final int _cursorIndexOfBurnedCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "burned_calories");
            final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final WorkoutNote _result;
            // moveToFirst is false on an empty result, which yields null; only the first row is
            // mapped.
            if (_cursor.moveToFirst()) {
                final String _tmpWorkoutId;
                if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
                    _tmpWorkoutId = null;
                } else {
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
                }
                final String _tmpProgramId;
                if (_cursor.isNull(_cursorIndexOfProgramId)) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                }
                final String _tmpProgramSprintId;
                if (_cursor.isNull(_cursorIndexOfProgramSprintId)) {
                    _tmpProgramSprintId = null;
                } else {
                    _tmpProgramSprintId = _cursor.getString(_cursorIndexOfProgramSprintId);
                }
                // The numeric columns have no null branch and are read straight into primitives.
                final int _tmpProgramDay;
                _tmpProgramDay = _cursor.getInt(_cursorIndexOfProgramDay);
                final int _tmpBurnedCalories;
                _tmpBurnedCalories = _cursor.getInt(_cursorIndexOfBurnedCalories);
                final long _tmpCompletedDate;
                _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
                _result = new WorkoutNote(_tmpWorkoutId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpBurnedCalories,_tmpCompletedDate);
                // The constructor takes no id, so the id is read separately and set on the note it
                // built.
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _result.setNoteId(_tmpNoteId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Runs even if mapping throws; release hands the query back to Room's pool for reuse,
            // so it must come after the cursor is done.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<WorkoutNote> findNotesByEpochRange(long epochRangeStart, long epochRangeEnd) {
        // BETWEEN includes both ends: start 10 and end 12 return notes completed on 10, 11 and 12,
        // newest first; a start greater than the end matches nothing.
        final String _sql = "SELECT * FROM workout_notes WHERE completed_date BETWEEN ? AND ? ORDER BY completed_date DESC";
        // 2 is the placeholder count; start binds to position 1 and end to position 2.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, epochRangeStart);
        _argIndex = 2;
        _statement.bindLong(_argIndex, epochRangeEnd);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
            final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
            final int _cursorIndexOfBurnedCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "burned_calories");
            final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count; an empty result gives an empty list, never null.
            final List<WorkoutNote> _result = new ArrayList<WorkoutNote>(_cursor.getCount());
            // The cursor starts before the first row, so each row is visited exactly once.
            while(_cursor.moveToNext()) {
                final WorkoutNote _item;
                final String _tmpWorkoutId;
                if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
                    _tmpWorkoutId = null;
                } else {
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
                }
                final String _tmpProgramId;
                if (_cursor.isNull(_cursorIndexOfProgramId)) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                }
                final String _tmpProgramSprintId;
                if (_cursor.isNull(_cursorIndexOfProgramSprintId)) {
                    _tmpProgramSprintId = null;
                } else {
                    _tmpProgramSprintId = _cursor.getString(_cursorIndexOfProgramSprintId);
                }
                final int _tmpProgramDay;
                _tmpProgramDay = _cursor.getInt(_cursorIndexOfProgramDay);
                final int _tmpBurnedCalories;
                _tmpBurnedCalories = _cursor.getInt(_cursorIndexOfBurnedCalories);
                final long _tmpCompletedDate;
                _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
                _item = new WorkoutNote(_tmpWorkoutId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpBurnedCalories,_tmpCompletedDate);
                final int _tmpNoteId;
                // As in findNoteById, the id is set after construction.
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _item.setNoteId(_tmpNoteId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<WorkoutNote> findNotesByProgramSprintAndEpochRange(String programId, String programSprintId,
            long epochRangeStart, long epochRangeEnd) {
        // program_id = ? never matches when NULL is bound, so a null program or sprint id gives an
        // empty list; notes without a program are reached by findUnscheduledNoteByWorkoutAndDate
        // instead.
        final String _sql = "SELECT * FROM workout_notes WHERE program_id = ? AND program_sprint_id = ? AND completed_date BETWEEN ? AND ? ORDER BY completed_date DESC";
        // 4 is the placeholder count; positions 1 to 4 follow their order in the SQL: program,
        // sprint, start, end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        _argIndex = 2;
        if (programSprintId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programSprintId);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, epochRangeStart);
        _argIndex = 4;
        _statement.bindLong(_argIndex, epochRangeEnd);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
            final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
            final int _cursorIndexOfBurnedCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "burned_calories");
            final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<WorkoutNote> _result = new ArrayList<WorkoutNote>(_cursor.getCount());
            // Same mapping as findNotesByEpochRange: text columns with null checks, numbers read
            // directly, id set last.
            while(_cursor.moveToNext()) {
                final WorkoutNote _item;
                final String _tmpWorkoutId;
                if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
                    _tmpWorkoutId = null;
                } else {
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
                }
                final String _tmpProgramId;
                if (_cursor.isNull(_cursorIndexOfProgramId)) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                }
                final String _tmpProgramSprintId;
                if (_cursor.isNull(_cursorIndexOfProgramSprintId)) {
                    _tmpProgramSprintId = null;
                } else {
                    _tmpProgramSprintId = _cursor.getString(_cursorIndexOfProgramSprintId);
                }
                final int _tmpProgramDay;
                _tmpProgramDay = _cursor.getInt(_cursorIndexOfProgramDay);
                final int _tmpBurnedCalories;
                _tmpBurnedCalories = _cursor.getInt(_cursorIndexOfBurnedCalories);
                final long _tmpCompletedDate;
                _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
                _item = new WorkoutNote(_tmpWorkoutId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpBurnedCalories,_tmpCompletedDate);
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _item.setNoteId(_tmpNoteId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public WorkoutNote findNoteByWorkoutProgramAndDate(String workoutId, String programId,
            String programSprintId, long date) {
        // Requires an exact match on all four keys, and LIMIT 1 keeps at most one row even if
        // duplicates exist; any null key makes its = test fail, so the result is null.
        final String _sql = "SELECT * FROM workout_notes WHERE workout_id=? AND program_id = ? AND program_sprint_id = ? AND completed_date=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (workoutId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, workoutId);
        }
        _argIndex = 2;
        if (programId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programId);
        }
        _argIndex = 3;
        if (programSprintId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programSprintId);
        }
        _argIndex = 4;
        // Compared with =, not a range, so it must equal the stored completed_date exactly.
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
            final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
            final int _cursorIndexOfBurnedCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "burned_calories");
            final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final WorkoutNote _result;
            // No matching row gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpWorkoutId;
                if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
                    _tmpWorkoutId = null;
                } else {
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
                }
                final String _tmpProgramId;
                if (_cursor.isNull(_cursorIndexOfProgramId)) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                }
                final String _tmpProgramSprintId;
                if (_cursor.isNull(_cursorIndexOfProgramSprintId)) {
                    _tmpProgramSprintId = null;
                } else {
                    _tmpProgramSprintId = _cursor.getString(_cursorIndexOfProgramSprintId);
                }
                final int _tmpProgramDay;
                _tmpProgramDay = _cursor.getInt(_cursorIndexOfProgramDay);
                final int _tmpBurnedCalories;
                _tmpBurnedCalories = _cursor.getInt(_cursorIndexOfBurnedCalories);
                final long _tmpCompletedDate;
                _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
                _result = new WorkoutNote(_tmpWorkoutId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpBurnedCalories,_tmpCompletedDate);
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _result.setNoteId(_tmpNoteId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insertNote(WorkoutNote note) {
        // Single-note insert in its own transaction, returning the row id SQLite reports for the
        // inserted row.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfWorkoutNote.insertAndReturnId(note);
            __db.setTransactionSuccessful();
            // The id is returned only after success is marked; if the insert throws,
            // endTransaction rolls back and the exception propagates.
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AggregateCaloriesPojo getDailyCalorieAggregate(long epochInDays) {
        // The day is bound twice: once echoed back as the epochInDays column and once as the
        // completed_date filter. Without GROUP BY the aggregate yields exactly one row; two notes
        // of 150 and 250 burned calories on day 100 give count 2, calories 400, epochInDays 100.
        // With no notes, count is 0 and SUM is NULL.
        final String _sql = "SELECT COUNT(*) AS count, SUM(burned_calories) AS calories, ? AS epochInDays FROM workout_notes WHERE completed_date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, epochInDays);
        _argIndex = 2;
        _statement.bindLong(_argIndex, epochInDays);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfEpochInDays = CursorUtil.getColumnIndexOrThrow(_cursor, "epochInDays");
            final AggregateCaloriesPojo _result;
            if (_cursor.moveToFirst()) {
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final int _tmpCalories;
                _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                final long _tmpEpochInDays;
                _tmpEpochInDays = _cursor.getLong(_cursorIndexOfEpochInDays);
                // The constructor takes calories before count, the reverse of the column order, so
                // these arguments must not be swapped.
                _result = new AggregateCaloriesPojo(_tmpCalories,_tmpCount,_tmpEpochInDays);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public WorkoutNote findUnscheduledNoteByWorkoutAndDate(String workoutId, long date) {
        // Unlike the other lookups, this one tests the program fields with IS NULL, so it finds
        // only notes tied to no program or sprint; a null workoutId still matches nothing.
        final String _sql = "SELECT * FROM workout_notes WHERE workout_id=? AND completed_date=? AND program_id IS NULL AND program_sprint_id IS NULL LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (workoutId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, workoutId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
            final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
            final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
            final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
            final int _cursorIndexOfBurnedCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "burned_calories");
            final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final WorkoutNote _result;
            // Exact date match on the first row only; no match gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpWorkoutId;
                if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
                    _tmpWorkoutId = null;
                } else {
                    _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
                }
                final String _tmpProgramId;
                if (_cursor.isNull(_cursorIndexOfProgramId)) {
                    _tmpProgramId = null;
                } else {
                    _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                }
                final String _tmpProgramSprintId;
                if (_cursor.isNull(_cursorIndexOfProgramSprintId)) {
                    _tmpProgramSprintId = null;
                } else {
                    _tmpProgramSprintId = _cursor.getString(_cursorIndexOfProgramSprintId);
                }
                final int _tmpProgramDay;
                _tmpProgramDay = _cursor.getInt(_cursorIndexOfProgramDay);
                final int _tmpBurnedCalories;
                _tmpBurnedCalories = _cursor.getInt(_cursorIndexOfBurnedCalories);
                final long _tmpCompletedDate;
                _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
                _result = new WorkoutNote(_tmpWorkoutId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpBurnedCalories,_tmpCompletedDate);
                final int _tmpNoteId;
                _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
                _result.setNoteId(_tmpNoteId);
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
