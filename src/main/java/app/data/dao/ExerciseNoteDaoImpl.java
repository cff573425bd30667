/*
 * Implements ExerciseNoteDao on a Room database, storing ExerciseNote rows in the exercise_notes
 * table and reading them back by workout, program, sprint and completion date, or by id. Writes
 * pass each note through one insertion adapter inside a database transaction, so a batch is stored
 * completely or not at all. Reads bind their arguments to a pooled query and walk the cursor,
 * building each note from eleven columns through its constructor and then setting the id
 * separately. The cursor is closed and the query released in a finally block.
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

import app.data.model.ExerciseNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseNoteDaoImpl implements ExerciseNoteDao {
  // Database that all adapters, shared statements and read queries below run against; the insert
  // methods also open and end their transactions on it directly.
  public final RoomDatabase __db;

  // Upsert adapter: the same compiled INSERT OR REPLACE statement is bound once per note, so a
  // note that conflicts with a stored row overwrites it instead of failing.
  public final EntityInsertionAdapter<ExerciseNote> __insertionAdapterOfExerciseNote;

  // Removes a note by its id alone; every other field of the passed note is ignored when binding.
  public final EntityDeletionOrUpdateAdapter<ExerciseNote> __deletionAdapterOfExerciseNote;

  // Compiled once and shared; clears every row of exercise_notes and takes no arguments.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExerciseNoteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExerciseNote = new EntityInsertionAdapter<ExerciseNote>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column list, with id last. nullif(?, 0) turns an id
        // of 0 into NULL, so a note built with id 0 is written with a NULL id rather than 0. A
        // non-zero id such as 7 is written as 7, and with OR REPLACE any row it conflicts with is
        // replaced.
        return "INSERT OR REPLACE INTO `exercise_notes` (`workout_id`,`exercise_id`,`program_id`,`program_sprint_id`,`program_day`,`duration`,`times`,`weight`,`equipments`,`note`,`completed_date`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseNote value) {
        // Each nullable string is bound as SQL NULL when missing, so the column stores NULL rather
        // than text.
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        stmt.bindLong(2, value.getExerciseId());
        if (value.getProgramId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProgramId());
        }
        if (value.getProgramSprintId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramSprintId());
        }
        // program_day, duration, times and weight are ints and completed_date a long, all bound
        // with bindLong, so none of these columns is written as NULL.
        stmt.bindLong(5, value.getProgramDay());
        stmt.bindLong(6, value.getDuration());
        stmt.bindLong(7, value.getTimes());
        stmt.bindLong(8, value.getWeight());
        if (value.getEquipments() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEquipments());
        }
        if (value.getNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNote());
        }
        stmt.bindLong(11, value.getCompletedDate());
        // Index 12 feeds the nullif in the query, so getNoteId returning 0 yields a NULL id.
        stmt.bindLong(12, value.getNoteId());
      }
    };
    this.__deletionAdapterOfExerciseNote = new EntityDeletionOrUpdateAdapter<ExerciseNote>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `exercise_notes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseNote value) {
        // Only the id is bound, matching the single placeholder of the delete statement.
        stmt.bindLong(1, value.getNoteId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM exercise_notes";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ExerciseNote> notes) {
    // Room throws here when the call is made from inside a suspending transaction, so the check
    // has to come before beginTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every note in the list runs the same bound statement. If any insert throws,
      // setTransactionSuccessful is skipped and the notes already written are rolled back. An
      // empty list simply commits nothing.
      __insertionAdapterOfExerciseNote.insert(notes);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when the transaction was marked successful and otherwise rolls
      // back. It sits in finally so the transaction is closed even on failure.
      __db.endTransaction();
    }
  }

  @Override
  public long insertNote(final ExerciseNote note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row. The single statement is still
      // wrapped in a transaction, so it follows the same commit-or-rollback rule as the list
      // insert.
      final long _result = __insertionAdapterOfExerciseNote.insertAndReturnId(note);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ExerciseNote> findByWorkoutProgramSprintAndDate(final String workoutId,
      final String programId, final String programSprintId, final long completedDate) {
    // Every filter uses =, so a null argument bound as SQL NULL matches no row and yields an empty
    // list. completed_date must equal the stored value exactly: 100 does not find a note stored
    // with 101.
    final String _sql = "SELECT * FROM exercise_notes WHERE workout_id=? AND program_id = ? AND program_sprint_id = ? AND completed_date=?";
    // Takes a query object from Room's pool with room for four arguments; the finally block must
    // release it to return it to the pool.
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
    _statement.bindLong(_argIndex, completedDate);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
      final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count up front; no matching rows gives an empty list, never null.
      final List<ExerciseNote> _result = new ArrayList<ExerciseNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpExerciseId;
        _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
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
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpEquipments;
        if (_cursor.isNull(_cursorIndexOfEquipments)) {
          _tmpEquipments = null;
        } else {
          _tmpEquipments = _cursor.getString(_cursorIndexOfEquipments);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final long _tmpCompletedDate;
        _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
        // The constructor takes every column except id, so the id is read afterwards and applied
        // with setNoteId.
        final ExerciseNote _item = new ExerciseNote(_tmpWorkoutId,_tmpExerciseId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpDuration,_tmpTimes,_tmpWeight,_tmpEquipments,_tmpNote,_tmpCompletedDate);
        final int _tmpNoteId;
        _tmpNoteId = _cursor.getInt(_cursorIndexOfNoteId);
        _item.setNoteId(_tmpNoteId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both steps run even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ExerciseNote findById(final long id) {
    final String _sql = "SELECT * FROM exercise_notes WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
      final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final ExerciseNote _result;
      // Only the first row is mapped. When no note has this id the method returns null rather than
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpExerciseId;
        _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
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
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpEquipments;
        if (_cursor.isNull(_cursorIndexOfEquipments)) {
          _tmpEquipments = null;
        } else {
          _tmpEquipments = _cursor.getString(_cursorIndexOfEquipments);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final long _tmpCompletedDate;
        _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
        _result = new ExerciseNote(_tmpWorkoutId,_tmpExerciseId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpDuration,_tmpTimes,_tmpWeight,_tmpEquipments,_tmpNote,_tmpCompletedDate);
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
  public List<ExerciseNote> findByWorkoutAndDateWithoutProgram(final String workoutId,
      final long completedDate) {
    // program_id IS NULL, unlike the = used in the query above, does match stored NULLs, so this
    // returns notes saved without a program. workout_id still uses =, so a null workoutId returns
    // an empty list.
    final String _sql = "SELECT * FROM exercise_notes WHERE workout_id=? AND program_id IS NULL AND completed_date=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (workoutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workoutId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, completedDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exercise_id");
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfProgramSprintId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_sprint_id");
      final int _cursorIndexOfProgramDay = CursorUtil.getColumnIndexOrThrow(_cursor, "program_day");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completed_date");
      final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ExerciseNote> _result = new ArrayList<ExerciseNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpExerciseId;
        _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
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
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final int _tmpTimes;
        _tmpTimes = _cursor.getInt(_cursorIndexOfTimes);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpEquipments;
        if (_cursor.isNull(_cursorIndexOfEquipments)) {
          _tmpEquipments = null;
        } else {
          _tmpEquipments = _cursor.getString(_cursorIndexOfEquipments);
        }
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        final long _tmpCompletedDate;
        _tmpCompletedDate = _cursor.getLong(_cursorIndexOfCompletedDate);
        final ExerciseNote _item = new ExerciseNote(_tmpWorkoutId,_tmpExerciseId,_tmpProgramId,_tmpProgramSprintId,_tmpProgramDay,_tmpDuration,_tmpTimes,_tmpWeight,_tmpEquipments,_tmpNote,_tmpCompletedDate);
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

  // No type converters are needed, since every column maps to a String, int or long field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
