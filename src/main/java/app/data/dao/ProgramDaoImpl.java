/*
 * Stores and reads Program rows in the programs table of a Room database. The constructor builds
 * two reusable pieces over one database: an INSERT OR REPLACE adapter that binds a Program's ten
 * fields by position, and a shared DELETE that clears the table. insert and deleteAll wrap their
 * write in a transaction, while the two lookups bind one argument to a pooled query and rebuild
 * Program objects column by column. Cursors, pooled queries and the shared statement are handed
 * back in finally blocks, so they are freed even when a call throws.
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
import app.data.model.Program;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramDaoImpl implements ProgramDao {
  // The one database that every statement is compiled against and every transaction runs on.
  private final RoomDatabase __db;

  // Compiles the INSERT once and reuses it for each Program bound in a batch.
  private final EntityInsertionAdapter<Program> __insertionAdapterOfProgram;

  // Shared DELETE for deleteAll: acquire lends its compiled statement and release gives it back
  // for the next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProgramDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgram = new EntityInsertionAdapter<Program>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that clashes with a stored one on a primary or unique key removes
        // the old row first, so re-inserting a known program updates it instead of failing.
        return "INSERT OR REPLACE INTO `programs` (`program_id`,`lang`,`en_name`,`loc_name`,`trialDays`,`is_paid`,`banner_artwork`,`icon`,`description`,`sortOrd`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Program entity) {
        // Parameter indexes are 1-based and follow the column list above; each nullable string is
        // bound as SQL NULL when its field is null.
        if (entity.programId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.programId);
        }
        if (entity.lang == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.lang);
        }
        if (entity.enName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.enName);
        }
        if (entity.locName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.locName);
        }
        // trialDays is a primitive, so it is bound directly with no null case.
        statement.bindLong(5, entity.trialDays);
        // SQLite has no boolean type, so isPaid is stored as 1 or 0; the readers turn it back with
        // a nonzero test.
        final int _tmp = entity.isPaid ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.bannerArtwork == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.bannerArtwork);
        }
        if (entity.icon == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.icon);
        }
        if (entity.description == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.description);
        }
        statement.bindLong(10, entity.sortOrder);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: every row of programs is removed, whatever its language.
        final String _query = "DELETE FROM programs";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction: if any row throws, endTransaction runs without
  // setTransactionSuccessful and no row from this call is kept. An empty list writes nothing.
  @Override
  public void insert(final List<Program> programs) {
    // Room check that throws when this blocking call is made from within a suspending
    // transaction's coroutine context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgram.insert(programs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the table in one transaction; the statement is released in the outer finally even when
  // the delete or the commit throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns all programs in one language, ascending by sortOrd, or an empty list when none match.
  // A null lang is bound as NULL, and since lang = NULL is never true in SQL, that also gives an
  // empty list.
  @Override
  public List<Program> getProgramsByLang(final String lang) {
    final String _sql = "SELECT * FROM programs WHERE lang = ? ORDER BY sortOrd ASC";
    // Borrows a pooled query object with room for one argument; release in the finally returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; if a column is missing from
      // the result, this throws instead of reading the wrong field.
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "program_id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfTrialDays = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDays");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfBannerArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_artwork");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrd");
      // The row count only presizes the list; rows are added as the cursor moves.
      final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Program _item;
        final String _tmpProgramId;
        // Each nullable text column is tested with isNull first so a SQL NULL becomes a Java null
        // rather than being read as text.
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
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
        final int _tmpTrialDays;
        _tmpTrialDays = _cursor.getInt(_cursorIndexOfTrialDays);
        final boolean _tmpIsPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPaid);
        // Any nonzero value counts as paid: a stored 1 gives true, 0 gives false, and a stray 2
        // would also give true.
        _tmpIsPaid = _tmp != 0;
        final String _tmpBannerArtwork;
        if (_cursor.isNull(_cursorIndexOfBannerArtwork)) {
          _tmpBannerArtwork = null;
        } else {
          _tmpBannerArtwork = _cursor.getString(_cursorIndexOfBannerArtwork);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        // Values reach Program by constructor position, not by name, so this order must track
        // Program's constructor.
        _item = new Program(_tmpProgramId,_tmpLang,_tmpEnName,_tmpLocName,_tmpTrialDays,_tmpIsPaid,_tmpBannerArtwork,_tmpIcon,_tmpDescription,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one program by id: LIMIT 1 stops after the first matching row, and when there is
  // none, as always for a null id, the method returns null.
  @Override
  public Program getByProgramId(final String programId) {
    final String _sql = "SELECT * FROM programs WHERE program_id = ? LIMIT 1";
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
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfTrialDays = CursorUtil.getColumnIndexOrThrow(_cursor, "trialDays");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfBannerArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_artwork");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrd");
      final Program _result;
      if (_cursor.moveToFirst()) {
        final String _tmpProgramId;
        if (_cursor.isNull(_cursorIndexOfProgramId)) {
          _tmpProgramId = null;
        } else {
          _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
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
        final int _tmpTrialDays;
        _tmpTrialDays = _cursor.getInt(_cursorIndexOfTrialDays);
        final boolean _tmpIsPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPaid);
        _tmpIsPaid = _tmp != 0;
        final String _tmpBannerArtwork;
        if (_cursor.isNull(_cursorIndexOfBannerArtwork)) {
          _tmpBannerArtwork = null;
        } else {
          _tmpBannerArtwork = _cursor.getString(_cursorIndexOfBannerArtwork);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result = new Program(_tmpProgramId,_tmpLang,_tmpEnName,_tmpLocName,_tmpTrialDays,_tmpIsPaid,_tmpBannerArtwork,_tmpIcon,_tmpDescription,_tmpSortOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this DAO relies on; its columns need only strings, ints and the
  // boolean-as-int mapping, so the list is empty.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
