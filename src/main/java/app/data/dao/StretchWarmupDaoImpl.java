/*
 * Stores, reads and deletes StretchWarmUp rows in the stretchwarmups table of a Room database. The
 * constructor prepares an INSERT OR REPLACE adapter that binds eight text fields, every one
 * nullable, and a shared DELETE keyed on lang. insert and deleteByLanguage each write inside a
 * transaction; getByKindAndLang and getByWorkoutId bind their arguments to a pooled query, map
 * each cursor row back into a StretchWarmUp and release cursor and query in finally blocks.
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
import app.data.model.StretchWarmUp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StretchWarmupDaoImpl implements StretchWarmupDao {
  // The database every statement, query and transaction here runs on.
  private final RoomDatabase __db;

  // Compiles the INSERT once and reuses it for each warm-up in a batch.
  private final EntityInsertionAdapter<StretchWarmUp> __insertionAdapterOfStretchWarmUp;

  // Shared DELETE for deleteByLanguage; acquire lends it and release hands it back for reuse.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLanguage;

  public StretchWarmupDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStretchWarmUp = new EntityInsertionAdapter<StretchWarmUp>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes an insert that clashes with a stored row on a primary or unique key
        // replace that row; bind fills the eight placeholders in this column order.
        return "INSERT OR REPLACE INTO `stretchwarmups` (`workout_id`,`lang`,`en_name`,`loc_name`,`artwork`,`video_source`,`video_id`,`kind`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final StretchWarmUp entity) {
        // All eight fields are strings, so each is bound as SQL NULL when null and as text
        // otherwise, at 1-based indexes matching the column list.
        if (entity.workoutId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.workoutId);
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
        if (entity.artwork == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.artwork);
        }
        if (entity.videoSource == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.videoSource);
        }
        if (entity.videoId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.videoId);
        }
        if (entity.kind == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.kind);
        }
      }
    };
    this.__preparedStmtOfDeleteByLanguage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder is bound with the language by deleteByLanguage before each run.
        final String _query = "DELETE FROM stretchwarmups WHERE lang = ?";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction; if any row throws, nothing from this call is
  // kept. An empty list writes nothing.
  @Override
  public void insert(final List<StretchWarmUp> warmups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStretchWarmUp.insert(warmups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of one language. A null lang is bound as NULL, and since lang = NULL is
  // never true in SQL, nothing is deleted.
  @Override
  public void deleteByLanguage(final String lang) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction starts, and released in the outer finally even if
    // the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLanguage.acquire();
    int _argIndex = 1;
    if (lang == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lang);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByLanguage.release(_stmt);
    }
  }

  // Returns rows where both kind and lang equal the arguments, in no defined order since the query
  // has no ORDER BY; a null for either gives an empty list.
  @Override
  public List<StretchWarmUp> getByKindAndLang(final String kind, final String lang) {
    final String _sql = "SELECT * FROM stretchwarmups WHERE kind = ? AND lang = ?";
    // Pooled query with room for two arguments; release in the finally returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (kind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kind);
    }
    // Second placeholder: lang follows kind, matching their order in the SQL.
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once before the loop; a missing column throws here.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "video_source");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      // The row count only presizes the list; an empty result skips the loop and returns an empty
      // list, not null.
      final List<StretchWarmUp> _result = new ArrayList<StretchWarmUp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StretchWarmUp _item;
        final String _tmpWorkoutId;
        // Every column is nullable text, so each is tested with isNull and a SQL NULL becomes a
        // Java null.
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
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
        final String _tmpArtwork;
        if (_cursor.isNull(_cursorIndexOfArtwork)) {
          _tmpArtwork = null;
        } else {
          _tmpArtwork = _cursor.getString(_cursorIndexOfArtwork);
        }
        final String _tmpVideoSource;
        if (_cursor.isNull(_cursorIndexOfVideoSource)) {
          _tmpVideoSource = null;
        } else {
          _tmpVideoSource = _cursor.getString(_cursorIndexOfVideoSource);
        }
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpKind;
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _tmpKind = null;
        } else {
          _tmpKind = _cursor.getString(_cursorIndexOfKind);
        }
        // Values reach StretchWarmUp by constructor position, so this order has to follow its
        // constructor.
        _item = new StretchWarmUp(_tmpWorkoutId,_tmpLang,_tmpEnName,_tmpLocName,_tmpArtwork,_tmpVideoSource,_tmpVideoId,_tmpKind);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed, then the query released, whether the loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // LIMIT 1 reads at most one row; when several rows share an id, whichever SQLite returns first
  // is used.
  @Override
  public StretchWarmUp getByWorkoutId(final String workoutId) {
    final String _sql = "SELECT * FROM stretchwarmups WHERE workout_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workoutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workoutId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "video_source");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final StretchWarmUp _result;
      // moveToFirst is false for an empty result, which leads to the null return below; a null id
      // always gets there, since workout_id = NULL matches nothing.
      if (_cursor.moveToFirst()) {
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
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
        final String _tmpArtwork;
        if (_cursor.isNull(_cursorIndexOfArtwork)) {
          _tmpArtwork = null;
        } else {
          _tmpArtwork = _cursor.getString(_cursorIndexOfArtwork);
        }
        final String _tmpVideoSource;
        if (_cursor.isNull(_cursorIndexOfVideoSource)) {
          _tmpVideoSource = null;
        } else {
          _tmpVideoSource = _cursor.getString(_cursorIndexOfVideoSource);
        }
        final String _tmpVideoId;
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _tmpVideoId = null;
        } else {
          _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        final String _tmpKind;
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _tmpKind = null;
        } else {
          _tmpKind = _cursor.getString(_cursorIndexOfKind);
        }
        _result = new StretchWarmUp(_tmpWorkoutId,_tmpLang,_tmpEnName,_tmpLocName,_tmpArtwork,_tmpVideoSource,_tmpVideoId,_tmpKind);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, as every column is plain text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
