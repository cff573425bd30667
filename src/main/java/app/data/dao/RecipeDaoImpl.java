/*
 * Stores and reads Recipe rows in the recipe table of a Room database. One INSERT OR REPLACE
 * adapter serves both insert overloads, the list and the single recipe, each wrapped in its own
 * transaction. getByPredefined binds its flag as 1 or 0, rebuilds a Recipe from each cursor row
 * and releases cursor and pooled query in a finally block.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.model.Recipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeDaoImpl implements RecipeDao {
  private final RoomDatabase __db;

  // Shared by both insert overloads; binds the nine Recipe fields in column order.
  private final EntityInsertionAdapter<Recipe> __insertionAdapterOfRecipe;

  public RecipeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipe = new EntityInsertionAdapter<Recipe>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A recipe whose key matches a stored row replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `recipe` (`recipeId`,`en_name`,`tc_name`,`sc_name`,`calories`,`protein`,`carbohydrates`,`fat`,`predefined`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Recipe entity) {
        // recipeId is a primitive long, so it is always bound as a number, never NULL.
        statement.bindLong(1, entity.recipeId);
        if (entity.enName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.enName);
        }
        if (entity.tcName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.tcName);
        }
        if (entity.scName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.scName);
        }
        statement.bindLong(5, entity.calories);
        // The three nutrient floats are widened to double for binding and narrowed back by
        // getFloat when read, so a value like 0.1f comes back as 0.1f.
        statement.bindDouble(6, entity.protein);
        statement.bindDouble(7, entity.carbohydrates);
        statement.bindDouble(8, entity.fat);
        // predefined is stored as 1 or 0, which is what getByPredefined compares against.
        final int _tmp = entity.predefined ? 1 : 0;
        statement.bindLong(9, _tmp);
      }
    };
  }

  // All recipes of the list commit together or, if one insert throws, none do.
  @Override
  public void insert(final List<Recipe> recipes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipe.insert(recipes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction wrapper as the list overload, for one recipe.
  @Override
  public void insert(final Recipe recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecipe.insert(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Recipe> getByPredefined(final boolean predefined) {
    final String _sql = "SELECT * FROM recipe WHERE predefined = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The flag is bound as 1 for true and 0 for false, matching how bind stores it; a row holding
    // any other nonzero value would not match true.
    final int _tmp = predefined ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Reads on the caller's thread, without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "en_name");
      final int _cursorIndexOfTcName = CursorUtil.getColumnIndexOrThrow(_cursor, "tc_name");
      final int _cursorIndexOfScName = CursorUtil.getColumnIndexOrThrow(_cursor, "sc_name");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
      final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
      final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
      final int _cursorIndexOfPredefined = CursorUtil.getColumnIndexOrThrow(_cursor, "predefined");
      final List<Recipe> _result = new ArrayList<Recipe>(_cursor.getCount());
      // An empty match never enters the loop and returns an empty list, not null.
      while (_cursor.moveToNext()) {
        final Recipe _item;
        final long _tmpRecipeId;
        _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        final String _tmpEnName;
        if (_cursor.isNull(_cursorIndexOfEnName)) {
          _tmpEnName = null;
        } else {
          _tmpEnName = _cursor.getString(_cursorIndexOfEnName);
        }
        final String _tmpTcName;
        if (_cursor.isNull(_cursorIndexOfTcName)) {
          _tmpTcName = null;
        } else {
          _tmpTcName = _cursor.getString(_cursorIndexOfTcName);
        }
        final String _tmpScName;
        if (_cursor.isNull(_cursorIndexOfScName)) {
          _tmpScName = null;
        } else {
          _tmpScName = _cursor.getString(_cursorIndexOfScName);
        }
        final int _tmpCalories;
        _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
        final float _tmpProtein;
        _tmpProtein = _cursor.getFloat(_cursorIndexOfProtein);
        final float _tmpCarbohydrates;
        _tmpCarbohydrates = _cursor.getFloat(_cursorIndexOfCarbohydrates);
        final float _tmpFat;
        _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
        final boolean _tmpPredefined;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPredefined);
        // Any nonzero stored flag reads back as true.
        _tmpPredefined = _tmp_1 != 0;
        _item = new Recipe(_tmpRecipeId,_tmpEnName,_tmpTcName,_tmpScName,_tmpCalories,_tmpProtein,_tmpCarbohydrates,_tmpFat,_tmpPredefined);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column maps to a string, a number or the boolean-as-int.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
