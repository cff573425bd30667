/*
 * Stores and reads diet notes in the diet_note table through Room. Each query method binds its
 * arguments into a pooled statement, runs it, and maps each cursor row back into a DietNote or a
 * calorie summary. The constructor builds the write statements and the insertion adapter once, and
 * they are reused afterwards. The writes shown each run inside their own database transaction, so
 * a failure leaves the table unchanged. The reads and writes shown first assert that no suspending
 * transaction is active, so callers must use them from ordinary blocking code.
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

import app.data.model.DietNote;

import com.dradeto.model.AggregateCaloriesPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DietNoteDaoImpl implements DietNoteDao {
    // Database that every adapter and shared statement below is bound to; queries, transactions
    // and statement acquisition all go through it.
    public final RoomDatabase __db;

    // Compiled once and rebound for each note, so the bind positions must stay in the same order
    // as the column list in createQuery.
    public final EntityInsertionAdapter<DietNote> __insertionAdapterOfDietNote;

    // Reusable delete statement: acquire and release must be paired so it can be handed out again.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTypeAndDate;

    // Clears every row of diet_note when executed.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DietNoteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDietNote = new EntityInsertionAdapter<DietNote>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a note whose id already exists overwrite that row. nullif(?, 0)
                // writes a note still carrying id 0 with a NULL id, instead of replacing a row
                // whose id is 0.
                return "INSERT OR REPLACE INTO `diet_note` (`diet_type`,`recipe_id`,`quantity`,`calories`,`protein`,`carbohydrates`,`fat`,`record_date`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DietNote value) {
                // Positions 1 to 9 follow the column list above, with the note id last to feed the
                // nullif(?, 0) slot; reordering either side silently stores values in the wrong
                // columns.
                stmt.bindLong(1, value.getDietType());
                stmt.bindLong(2, value.getRecipeId());
                stmt.bindLong(3, value.getQuantity());
                stmt.bindLong(4, value.getCalories());
                stmt.bindDouble(5, value.getProtein());
                stmt.bindDouble(6, value.getCarbohydrates());
                stmt.bindDouble(7, value.getFat());
                stmt.bindLong(8, value.getRecordDate());
                stmt.bindLong(9, value.getNoteId());
            }
        };
        this.__preparedStmtOfDeleteByTypeAndDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM diet_note WHERE diet_type=? AND record_date=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM diet_note";
                return _query;
            }
        };
    }

    @Override
    public List<DietNote> getDietNotes(int type, long date) {
        final String _sql = "SELECT * FROM diet_note WHERE diet_type=? AND record_date=?";
        // Two slots for the two placeholders; the pooled query is handed back by release in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        _argIndex = 2;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop; a missing column throws rather
            // than reading the wrong field.
            final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "diet_type");
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
            final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count; with no matching rows the loop never runs and an empty
            // list, not null, is returned.
            final List<DietNote> _result = new ArrayList<DietNote>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DietNote _item;
                final int _tmpDietType;
                _tmpDietType = _cursor.getInt(_cursorIndexOfDietType);
                final long _tmpRecipeId;
                _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final int _tmpCalories;
                _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                final float _tmpProtein;
                _tmpProtein = _cursor.getFloat(_cursorIndexOfProtein);
                final float _tmpCarbohydrates;
                _tmpCarbohydrates = _cursor.getFloat(_cursorIndexOfCarbohydrates);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                final long _tmpRecordDate;
                _tmpRecordDate = _cursor.getLong(_cursorIndexOfRecordDate);
                // The constructor takes every column except id, so the id is read separately and
                // set afterwards; without setNoteId the returned note would not carry its row's
                // key.
                _item = new DietNote(_tmpDietType,_tmpRecipeId,_tmpQuantity,_tmpCalories,_tmpProtein,_tmpCarbohydrates,_tmpFat,_tmpRecordDate);
                final long _tmpNoteId;
                _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                _item.setNoteId(_tmpNoteId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled query returned
            // on every path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(List<DietNote> notes) {
        __db.assertNotSuspendingTransaction();
        // One transaction for the whole list: if any row fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of this call.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDietNote.insert(notes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByTypeAndDate(int type, long date) {
        __db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction starts, and the statement is released only
        // after endTransaction, so no other caller reuses it mid-delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTypeAndDate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, date);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByTypeAndDate.release(_stmt);
        }
    }

    // Empty because every diet_note column is bound as a plain number, so no type converter is
    // needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public AggregateCaloriesPojo getCalorieAggregate(long date) {
        // Without GROUP BY this aggregate yields one row even when no note matches, with count 0
        // and a NULL SUM. The date is bound twice: once echoed back as epochInDays and once as the
        // filter. A date of 19000 therefore returns epochInDays 19000 whatever the data.
        final String _sql = "SELECT COUNT(*) AS count, SUM(calories) AS calories, ? AS epochInDays FROM diet_note WHERE record_date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        _argIndex = 2;
        _statement.bindLong(_argIndex, date);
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
                // Argument order is calories, then count, which differs from the SELECT column
                // order; swapping them would mix up the two totals.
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
    public List<DietNote> findByDate(long date) {
        // Same row mapping as getDietNotes but over every diet type recorded on that date.
        final String _sql = "SELECT * FROM diet_note WHERE record_date=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDietType = CursorUtil.getColumnIndexOrThrow(_cursor, "diet_type");
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
            final int _cursorIndexOfProtein = CursorUtil.getColumnIndexOrThrow(_cursor, "protein");
            final int _cursorIndexOfCarbohydrates = CursorUtil.getColumnIndexOrThrow(_cursor, "carbohydrates");
            final int _cursorIndexOfFat = CursorUtil.getColumnIndexOrThrow(_cursor, "fat");
            final int _cursorIndexOfRecordDate = CursorUtil.getColumnIndexOrThrow(_cursor, "record_date");
            final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<DietNote> _result = new ArrayList<DietNote>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DietNote _item;
                final int _tmpDietType;
                _tmpDietType = _cursor.getInt(_cursorIndexOfDietType);
                final long _tmpRecipeId;
                _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                final int _tmpCalories;
                _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                final float _tmpProtein;
                _tmpProtein = _cursor.getFloat(_cursorIndexOfProtein);
                final float _tmpCarbohydrates;
                _tmpCarbohydrates = _cursor.getFloat(_cursorIndexOfCarbohydrates);
                final float _tmpFat;
                _tmpFat = _cursor.getFloat(_cursorIndexOfFat);
                final long _tmpRecordDate;
                _tmpRecordDate = _cursor.getLong(_cursorIndexOfRecordDate);
                // The id is again set after construction because the constructor does not take it.
                _item = new DietNote(_tmpDietType,_tmpRecipeId,_tmpQuantity,_tmpCalories,_tmpProtein,_tmpCarbohydrates,_tmpFat,_tmpRecordDate);
                final long _tmpNoteId;
                _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
                _item.setNoteId(_tmpNoteId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
