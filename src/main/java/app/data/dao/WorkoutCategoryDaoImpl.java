/*
 * Writes, deletes and reads rows of the workout_categories table through Room for
 * WorkoutCategoryDao. The constructor builds one insertion adapter and shared delete statements on
 * the same database, and later calls reuse them. Each write runs its statement inside a
 * transaction on that database. The read binds both filters, walks the cursor and turns each row
 * back into a WorkoutCategory. Inserting a list and deleting by section let a section's categories
 * be replaced, and reading by section and language returns them per language.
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

import app.data.model.WorkoutCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutCategoryDaoImpl implements WorkoutCategoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WorkoutCategory> __insertionAdapterOfWorkoutCategory;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCategoryById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCategoriesBySection;

  public WorkoutCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing key replace that row instead of
    // failing. bind fills the six placeholders in column order and binds SQL NULL for any null
    // field, so bindString only ever gets non-null values.
    this.__insertionAdapterOfWorkoutCategory = new EntityInsertionAdapter<WorkoutCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `workout_categories` (`workout_category_id`,`en_name`,`loc_name`,`artwork`,`section`,`lang`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkoutCategory value) {
        if (value.getWorkoutCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutCategoryId());
        }
        if (value.getEnName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEnName());
        }
        if (value.getLocName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocName());
        }
        if (value.getArtwork() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtwork());
        }
        if (value.getSection() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSection());
        }
        if (value.getLang() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLang());
        }
      }
    };
    this.__preparedStmtOfDeleteCategoryById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workout_categories WHERE workout_category_id = ?";
        return _query;
      }
    };
    // Shared so that repeated section deletes reuse one compiled statement; each acquire must be
    // paired with a release, as deleteBySection does.
    this.__preparedStmtOfDeleteCategoriesBySection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workout_categories WHERE section = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<WorkoutCategory> categories) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction, so if any row fails, endTransaction rolls back
    // all of them; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkoutCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySection(final String section) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to its shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoriesBySection.acquire();
    int _argIndex = 1;
    // A null section binds NULL, and since section = NULL is never true in SQL, no rows are
    // deleted.
    if (section == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, section);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategoriesBySection.release(_stmt);
    }
  }

  @Override
  public List<WorkoutCategory> getBySectionAndLang(final String section, final String lang) {
    final String _sql = "SELECT * FROM workout_categories WHERE section = ? AND lang = ?";
    // The pooled query is sized for two arguments and must be released, which the finally block
    // does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null section or lang binds NULL, which never matches with =, so the result is then an
    // empty list.
    if (section == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, section);
    }
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfWorkoutCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_category_id");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      // Sized from the row count so the list does not grow while filling; zero rows give an empty
      // list, not null.
      final List<WorkoutCategory> _result = new ArrayList<WorkoutCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkoutCategory _item;
        final String _tmpWorkoutCategoryId;
        // Each column is checked for NULL first so that a NULL value stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfWorkoutCategoryId)) {
          _tmpWorkoutCategoryId = null;
        } else {
          _tmpWorkoutCategoryId = _cursor.getString(_cursorIndexOfWorkoutCategoryId);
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
        final String _tmpSection;
        if (_cursor.isNull(_cursorIndexOfSection)) {
          _tmpSection = null;
        } else {
          _tmpSection = _cursor.getString(_cursorIndexOfSection);
        }
        final String _tmpLang;
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _tmpLang = null;
        } else {
          _tmpLang = _cursor.getString(_cursorIndexOfLang);
        }
        // Argument order must follow the constructor: id, English name, localized name, artwork,
        // section, language.
        _item = new WorkoutCategory(_tmpWorkoutCategoryId,_tmpEnName,_tmpLocName,_tmpArtwork,_tmpSection,_tmpLang);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column is bound and read as a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
