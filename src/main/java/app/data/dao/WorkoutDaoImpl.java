/*
 * Stores and reads Workout rows in the workouts table through Room. The constructor prepares one
 * insertion adapter and two shared DELETE statements tied to the database. Each method acquires a
 * statement, binds its arguments by position, runs it and hands the statement back. Writes run
 * inside an explicit transaction that is marked successful only after the statement finishes, so a
 * thrown exception rolls the change back. The three reads look up all eighteen column indexes by
 * name and copy each cursor row into a new Workout, keeping SQL NULL text as Java null and turning
 * stored integers into booleans. They close the cursor and release the query in a finally block.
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

import app.data.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WorkoutDao by binding and reading every column by hand. Three things must agree: the
 * column order in the INSERT text, the bind indexes 1 to 18, and the Workout constructor argument
 * order. Adding or moving a column therefore means editing all of them together, plus the index
 * lookups in each read.
 */
public final class WorkoutDaoImpl implements WorkoutDao {
  /**
   * Database that every statement and cursor below is opened against; the write methods begin and
   * end their transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT statement for this database and binds one Workout into it per row; only
   * insert uses it.
   */
  public final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;

  /**
   * Compiled DELETE by section that is reused across calls. Every acquire must be paired with a
   * release so the statement can be handed out again on the next call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteWorkoutsBySection;

  /**
   * Compiled DELETE by workout id, with the same acquire and release pairing as the section
   * delete.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public WorkoutDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and fills the placeholders through bind, once per
    // entity, with one placeholder per column.
    this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique or primary key
        // removes the old row first, so writing a workout again refreshes it instead of failing.
        // The twelfth column is spelled tiral_video_id, the same name the reads look up.
        return "INSERT OR REPLACE INTO `workouts` (`workout_id`,`section`,`lang`,`en_name`,`loc_name`,`min_calories`,`max_calories`,`default_male_calories`,`default_female_calories`,`video_source`,`video_id`,`tiral_video_id`,`category_artwork`,`workout_artwork`,`description`,`is_paid`,`is_show`,`workout_category_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Workout value) {
        if (value.getWorkoutId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWorkoutId());
        }
        if (value.getSection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSection());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getEnName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEnName());
        }
        if (value.getLocName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocName());
        }
        // The four calorie values are plain ints, so they are bound as SQLite integers with no
        // null branch.
        stmt.bindLong(6, value.getMinCalories());
        stmt.bindLong(7, value.getMaxCalories());
        stmt.bindLong(8, value.getDefaultMaleCalories());
        stmt.bindLong(9, value.getDefaultFemaleCalories());
        if (value.getVideoSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoSource());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoId());
        }
        if (value.getTrialVideoId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTrialVideoId());
        }
        if (value.getCategoryArtwork() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryArtwork());
        }
        if (value.getWorkoutArtwork() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWorkoutArtwork());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        // SQLite has no boolean type, so is_paid is stored as 1 for true and 0 for false. The
        // reads turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isPaid() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShow() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        // Placeholder 18 has to stay last to line up with workout_category_id at the end of the
        // column list.
        if (value.getWorkoutCategoryId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWorkoutCategoryId());
        }
      }
    };
    // Compiled on its first acquire and then handed out again whenever it is not in use.
    this.__preparedStmtOfDeleteWorkoutsBySection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workouts WHERE section = ?";
        return _query;
      }
    };
    // Built the same way as the section delete, but keyed on workout_id.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM workouts WHERE workout_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. setTransactionSuccessful is reached only if every
   * row inserts, so an exception from any row leaves endTransaction to roll back all rows written
   * so far. An empty list commits an empty transaction.
   */
  @Override
  public void insert(final List<Workout> workouts) {
    // Room's check for blocking DAO calls, made before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound through bind and runs the INSERT OR REPLACE. The rows stay
      // uncommitted until endTransaction runs after a successful pass.
      __insertionAdapterOfWorkout.insert(workouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row whose section equals the argument. A null section binds NULL, and section =
   * NULL is never true in SQL, so the call deletes nothing; it does not remove rows whose section
   * is null.
   */
  @Override
  public void deleteWorkoutsBySection(final String section) {
    __db.assertNotSuspendingTransaction();
    // This acquire must be matched by the release in the finally block on every path, or the
    // shared statement stays marked as in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkoutsBySection.acquire();
    int _argIndex = 1;
    if (section == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, section);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method discards that
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction has ended, so the statement goes back even when the delete
      // throws.
      __preparedStmtOfDeleteWorkoutsBySection.release(_stmt);
    }
  }

  /**
   * Looks up one workout by id and returns null when no row matches. LIMIT 1 caps the cursor at a
   * single row even if several rows share the id. A null id matches nothing, because workout_id =
   * NULL is never true.
   */
  @Override
  public Workout findWorkoutById(final String workoutId) {
    final String _sql = "SELECT * FROM workouts WHERE workout_id = ? limit 1";
    // Pooled query object sized for one argument; the release in the finally block returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (workoutId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, workoutId);
    }
    __db.assertNotSuspendingTransaction();
    // The read opens no transaction of its own. Here false asks for the cursor not to be copied
    // into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before any row is read, so the column order of
      // SELECT * does not matter. If a column is missing, getColumnIndexOrThrow throws instead of
      // reading the wrong field.
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfMinCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "min_calories");
      final int _cursorIndexOfMaxCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "max_calories");
      final int _cursorIndexOfDefaultMaleCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "default_male_calories");
      final int _cursorIndexOfDefaultFemaleCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "default_female_calories");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "video_source");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTrialVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tiral_video_id");
      final int _cursorIndexOfCategoryArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "category_artwork");
      final int _cursorIndexOfWorkoutArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_artwork");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
      final int _cursorIndexOfWorkoutCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_category_id");
      final Workout _result;
      // moveToFirst returns false on an empty cursor, which is the path that leads to the null
      // result.
      if(_cursor.moveToFirst()) {
        final String _tmpWorkoutId;
        // Each text column is checked with isNull, so a stored NULL reaches the Workout as null.
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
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
        // The integer columns have no null check. On Android's SQLite cursor, a NULL in one of
        // these columns reads as 0.
        final int _tmpMinCalories;
        _tmpMinCalories = _cursor.getInt(_cursorIndexOfMinCalories);
        final int _tmpMaxCalories;
        _tmpMaxCalories = _cursor.getInt(_cursorIndexOfMaxCalories);
        final int _tmpDefaultMaleCalories;
        _tmpDefaultMaleCalories = _cursor.getInt(_cursorIndexOfDefaultMaleCalories);
        final int _tmpDefaultFemaleCalories;
        _tmpDefaultFemaleCalories = _cursor.getInt(_cursorIndexOfDefaultFemaleCalories);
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
        final String _tmpTrialVideoId;
        if (_cursor.isNull(_cursorIndexOfTrialVideoId)) {
          _tmpTrialVideoId = null;
        } else {
          _tmpTrialVideoId = _cursor.getString(_cursorIndexOfTrialVideoId);
        }
        final String _tmpCategoryArtwork;
        if (_cursor.isNull(_cursorIndexOfCategoryArtwork)) {
          _tmpCategoryArtwork = null;
        } else {
          _tmpCategoryArtwork = _cursor.getString(_cursorIndexOfCategoryArtwork);
        }
        final String _tmpWorkoutArtwork;
        if (_cursor.isNull(_cursorIndexOfWorkoutArtwork)) {
          _tmpWorkoutArtwork = null;
        } else {
          _tmpWorkoutArtwork = _cursor.getString(_cursorIndexOfWorkoutArtwork);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        // Stored integers become booleans through != 0. For example, a row written with isPaid
        // true holds 1 and reads back as true, 0 reads back as false, and any other nonzero value
        // also gives true.
        final boolean _tmpIsPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPaid);
        _tmpIsPaid = _tmp != 0;
        final boolean _tmpIsShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
        _tmpIsShow = _tmp_1 != 0;
        final String _tmpWorkoutCategoryId;
        if (_cursor.isNull(_cursorIndexOfWorkoutCategoryId)) {
          _tmpWorkoutCategoryId = null;
        } else {
          _tmpWorkoutCategoryId = _cursor.getString(_cursorIndexOfWorkoutCategoryId);
        }
        // Constructor arguments follow the same column order as the insert, ending with
        // workout_category_id.
        _result = new Workout(_tmpWorkoutId,_tmpSection,_tmpLang,_tmpEnName,_tmpLocName,_tmpMinCalories,_tmpMaxCalories,_tmpDefaultMaleCalories,_tmpDefaultFemaleCalories,_tmpVideoSource,_tmpVideoId,_tmpTrialVideoId,_tmpCategoryArtwork,_tmpWorkoutArtwork,_tmpDescription,_tmpIsPaid,_tmpIsShow,_tmpWorkoutCategoryId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including an exception
      // thrown while mapping.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the workouts of one section in one language that are flagged to show. The bare is_show
   * in the WHERE clause keeps only rows whose is_show is nonzero, so rows stored with 0 are left
   * out. A null section or lang binds NULL, and the = comparison then matches nothing, giving an
   * empty list.
   */
  @Override
  public List<Workout> findWorkoutsBySectionAndLang(final String section, final String lang) {
    final String _sql = "SELECT * FROM workouts WHERE section = ? AND lang = ? AND is_show";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments bind in placeholder order: position 1 is section and position 2 is lang.
    int _argIndex = 1;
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
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfMinCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "min_calories");
      final int _cursorIndexOfMaxCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "max_calories");
      final int _cursorIndexOfDefaultMaleCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "default_male_calories");
      final int _cursorIndexOfDefaultFemaleCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "default_female_calories");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "video_source");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTrialVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tiral_video_id");
      final int _cursorIndexOfCategoryArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "category_artwork");
      final int _cursorIndexOfWorkoutArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_artwork");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
      final int _cursorIndexOfWorkoutCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_category_id");
      // The list is presized to the cursor's row count. With no matches the loop never runs and an
      // empty list is returned, never null.
      final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends after the last row.
      while(_cursor.moveToNext()) {
        final Workout _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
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
        final int _tmpMinCalories;
        _tmpMinCalories = _cursor.getInt(_cursorIndexOfMinCalories);
        final int _tmpMaxCalories;
        _tmpMaxCalories = _cursor.getInt(_cursorIndexOfMaxCalories);
        final int _tmpDefaultMaleCalories;
        _tmpDefaultMaleCalories = _cursor.getInt(_cursorIndexOfDefaultMaleCalories);
        final int _tmpDefaultFemaleCalories;
        _tmpDefaultFemaleCalories = _cursor.getInt(_cursorIndexOfDefaultFemaleCalories);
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
        final String _tmpTrialVideoId;
        if (_cursor.isNull(_cursorIndexOfTrialVideoId)) {
          _tmpTrialVideoId = null;
        } else {
          _tmpTrialVideoId = _cursor.getString(_cursorIndexOfTrialVideoId);
        }
        final String _tmpCategoryArtwork;
        if (_cursor.isNull(_cursorIndexOfCategoryArtwork)) {
          _tmpCategoryArtwork = null;
        } else {
          _tmpCategoryArtwork = _cursor.getString(_cursorIndexOfCategoryArtwork);
        }
        final String _tmpWorkoutArtwork;
        if (_cursor.isNull(_cursorIndexOfWorkoutArtwork)) {
          _tmpWorkoutArtwork = null;
        } else {
          _tmpWorkoutArtwork = _cursor.getString(_cursorIndexOfWorkoutArtwork);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpIsPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPaid);
        _tmpIsPaid = _tmp != 0;
        final boolean _tmpIsShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
        _tmpIsShow = _tmp_1 != 0;
        final String _tmpWorkoutCategoryId;
        if (_cursor.isNull(_cursorIndexOfWorkoutCategoryId)) {
          _tmpWorkoutCategoryId = null;
        } else {
          _tmpWorkoutCategoryId = _cursor.getString(_cursorIndexOfWorkoutCategoryId);
        }
        _item = new Workout(_tmpWorkoutId,_tmpSection,_tmpLang,_tmpEnName,_tmpLocName,_tmpMinCalories,_tmpMaxCalories,_tmpDefaultMaleCalories,_tmpDefaultFemaleCalories,_tmpVideoSource,_tmpVideoId,_tmpTrialVideoId,_tmpCategoryArtwork,_tmpWorkoutArtwork,_tmpDescription,_tmpIsPaid,_tmpIsShow,_tmpWorkoutCategoryId);
        // Rows are added in the order SQLite returns them, since the query has no ORDER BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like the section query but filters on workout_category_id instead of section. It keeps
   * only rows whose is_show is nonzero. A null categoryId or lang matches no rows and gives an
   * empty list.
   */
  @Override
  public List<Workout> findWorkoutsByCategoryAndLang(final String categoryId, final String lang) {
    final String _sql = "SELECT * FROM workouts WHERE workout_category_id = ? AND lang = ? AND is_show";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Position 2 is lang, the same as in the section query; position 1 here is the category id.
    _argIndex = 2;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWorkoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_id");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndexOrThrow(_cursor, "section");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfLocName = CursorUtil.getColumnIndexOrThrow(_cursor, "loc_name");
      final int _cursorIndexOfMinCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "min_calories");
      final int _cursorIndexOfMaxCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "max_calories");
      final int _cursorIndexOfDefaultMaleCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "default_male_calories");
      final int _cursorIndexOfDefaultFemaleCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "default_female_calories");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "video_source");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "video_id");
      final int _cursorIndexOfTrialVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "tiral_video_id");
      final int _cursorIndexOfCategoryArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "category_artwork");
      final int _cursorIndexOfWorkoutArtwork = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_artwork");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_show");
      final int _cursorIndexOfWorkoutCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "workout_category_id");
      final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
      // This loop repeats the row mapping of the other two reads, so a change to any column must
      // be made in all three.
      while(_cursor.moveToNext()) {
        final Workout _item;
        final String _tmpWorkoutId;
        if (_cursor.isNull(_cursorIndexOfWorkoutId)) {
          _tmpWorkoutId = null;
        } else {
          _tmpWorkoutId = _cursor.getString(_cursorIndexOfWorkoutId);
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
        final int _tmpMinCalories;
        _tmpMinCalories = _cursor.getInt(_cursorIndexOfMinCalories);
        final int _tmpMaxCalories;
        _tmpMaxCalories = _cursor.getInt(_cursorIndexOfMaxCalories);
        final int _tmpDefaultMaleCalories;
        _tmpDefaultMaleCalories = _cursor.getInt(_cursorIndexOfDefaultMaleCalories);
        final int _tmpDefaultFemaleCalories;
        _tmpDefaultFemaleCalories = _cursor.getInt(_cursorIndexOfDefaultFemaleCalories);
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
        final String _tmpTrialVideoId;
        if (_cursor.isNull(_cursorIndexOfTrialVideoId)) {
          _tmpTrialVideoId = null;
        } else {
          _tmpTrialVideoId = _cursor.getString(_cursorIndexOfTrialVideoId);
        }
        final String _tmpCategoryArtwork;
        if (_cursor.isNull(_cursorIndexOfCategoryArtwork)) {
          _tmpCategoryArtwork = null;
        } else {
          _tmpCategoryArtwork = _cursor.getString(_cursorIndexOfCategoryArtwork);
        }
        final String _tmpWorkoutArtwork;
        if (_cursor.isNull(_cursorIndexOfWorkoutArtwork)) {
          _tmpWorkoutArtwork = null;
        } else {
          _tmpWorkoutArtwork = _cursor.getString(_cursorIndexOfWorkoutArtwork);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final boolean _tmpIsPaid;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPaid);
        _tmpIsPaid = _tmp != 0;
        final boolean _tmpIsShow;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShow);
        _tmpIsShow = _tmp_1 != 0;
        final String _tmpWorkoutCategoryId;
        if (_cursor.isNull(_cursorIndexOfWorkoutCategoryId)) {
          _tmpWorkoutCategoryId = null;
        } else {
          _tmpWorkoutCategoryId = _cursor.getString(_cursorIndexOfWorkoutCategoryId);
        }
        _item = new Workout(_tmpWorkoutId,_tmpSection,_tmpLang,_tmpEnName,_tmpLocName,_tmpMinCalories,_tmpMaxCalories,_tmpDefaultMaleCalories,_tmpDefaultFemaleCalories,_tmpVideoSource,_tmpVideoId,_tmpTrialVideoId,_tmpCategoryArtwork,_tmpWorkoutArtwork,_tmpDescription,_tmpIsPaid,_tmpIsShow,_tmpWorkoutCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every bound column above is a String, int or boolean handled
   * directly, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
