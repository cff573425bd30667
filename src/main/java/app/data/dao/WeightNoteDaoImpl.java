/*
 * Stores and reads WeightNote rows in weight_note through Room. The INSERT OR REPLACE statement
 * built in the constructor serves both the single-note and the list insert, and each insert runs
 * in its own transaction. getBetweenDates binds an inclusive record_date range into a pooled query
 * and rebuilds notes from the cursor.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.WeightNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeightNoteDaoImpl implements WeightNoteDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WeightNote> __insertionAdapterOfAnonymousClass;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WeightNoteDaoImpl(@NonNull final RoomDatabase db) {
    this.__db = db;
    this.__insertionAdapterOfAnonymousClass = new EntityInsertionAdapter<WeightNote>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // record_date is placeholder 1 and weight is placeholder 2; both are bound directly, with
        // no null branches.
        return "INSERT OR REPLACE INTO `weight_note` (`record_date`,`weight`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WeightNote value) {
        statement.bindLong(1, value.getRecordDate());
        statement.bindDouble(2, value.getWeight());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM weight_note";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction, so a failure on any note rolls back the earlier
  // ones; an empty list commits without writing anything.
  @Override
  public void insert(final List<WeightNote> notes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnonymousClass.insert(notes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one note in its own transaction; a clashing row is replaced.
  @Override
  public void insert(final WeightNote note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnonymousClass.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds begin to the first ? and end to the second. BETWEEN includes both ends, so 19000 and
  // 19006 return every note dated 19000 through 19006, while a begin greater than end returns an
  // empty list.
  @Override
  public List<WeightNote> getBetweenDates(final long beginEpochInDays,
      final long endEpochInDays) {
    final String _sql = "SELECT * FROM weight_note WHERE record_date BETWEEN ? AND ? ORDER BY record_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beginEpochInDays);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endEpochInDays);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      // One WeightNote is built per row from record_date and weight, read by column index; the
      // cursor and the pooled query are released in finally even when a read fails.
      final List<WeightNote> _result = new ArrayList<WeightNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WeightNote _item;
        final long _tmpRecordDate;
        _tmpRecordDate = _cursor.getLong(_cursorIndexOfRecordDate);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _item = new WeightNote(_tmpRecordDate,_tmpWeight);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
