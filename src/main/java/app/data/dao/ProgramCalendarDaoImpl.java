/*
 * Implements ProgramCalendarDao over the program_calendar table, whose rows carry a program id, a
 * workout id, a day and an order. Batch writes go through a replacing insertion adapter inside a
 * transaction, and deletion by program reuses one shared compiled statement. The two reads bind a
 * pooled query and map each row through the four-argument ProgramCalendar constructor, then close
 * the cursor and release the query in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.ProgramCalendar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramCalendarDaoImpl implements ProgramCalendarDao {
  // Database on which every adapter, statement and query of this class runs.
  public final RoomDatabase __db;

  // Batch insert that silently skips any row conflicting with an existing one, leaving the stored
  // row unchanged.
  public final EntityInsertionAdapter<ProgramCalendar> __insertionAdapterOfProgramCalendar;

  // Batch insert that, on conflict, removes the existing row and writes the new one; insert(List)
  // uses this adapter.
  public final EntityInsertionAdapter<ProgramCalendar> __replacementAdapterOfProgramCalendar;

  // One compiled DELETE reused across calls to deleteByProgramId; it is acquired and released
  // around each use.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public ProgramCalendarDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramCalendar = new EntityInsertionAdapter<ProgramCalendar>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `program_calendar` (`program_id`,`workout_id`,`day`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramCalendar value) {
        // A null program or workout id is stored as SQL NULL; day and order are ints and always
        // bound as numbers.
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        if (value.getWorkoutId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkoutId());
        }
        stmt.bindLong(3, value.getDay());
        stmt.bindLong(4, value.getOrder());
      }
    };
    this.__replacementAdapterOfProgramCalendar = new EntityInsertionAdapter<ProgramCalendar>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `program_calendar` (`program_id`,`workout_id`,`day`,`order`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramCalendar value) {
        if (value.getProgramId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramId());
        }
        if (value.getWorkoutId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWorkoutId());
        }
        stmt.bindLong(3, value.getDay());
        stmt.bindLong(4, value.getOrder());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM program_calendar WHERE program_id = ?";
        return _query;
      }
    };
  }

  @Override
  public ProgramCalendar getLatestByProgramId(final String programId) {
    // Sorting by day descending and keeping one row returns the last day: with rows on days 2, 5
    // and 9, the day-9 row comes back. With no rows, or a null programId (which = never matches),
    // the result is null.
    final String _sql = "SELECT * FROM program_calendar where program_id = ? ORDER BY day DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final ProgramCalendar _result;
      if(_cursor.moveToFirst()) {
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _result = new ProgramCalendar(_tmpProgramId,_tmpWorkoutId,_tmpDay,_tmpOrder);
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
  public void deleteByProgramId(final String programId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is released
    // after endTransaction in finally, so it is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (programId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, programId);
    }
    __db.beginTransaction();
    try {
      // Deletes every calendar row of the program in one statement; a program with no rows deletes
      // nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(final List<ProgramCalendar> datas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so when a list holds two conflicting rows the later one is
      // kept. Any failure rolls back the whole list.
      __replacementAdapterOfProgramCalendar.insert(datas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProgramCalendar> getByProgramAndDay(final String programId, final int day) {
    // order is quoted because it is an SQL keyword. Rows of one program and day come back in
    // ascending order, so orders 3, 1, 2 return as 1, 2, 3.
    final String _sql = "SELECT * FROM program_calendar where program_id = ? and day = ? ORDER BY `order`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (programId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      // An empty list, not null, is returned when the program has nothing on that day.
      final List<ProgramCalendar> _result = new ArrayList<ProgramCalendar>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
        }
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final ProgramCalendar _item = new ProgramCalendar(_tmpProgramId,_tmpWorkoutId,_tmpDay,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: the columns are plain strings and ints.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
