/*
 * Room DAO for the stretchwarmups table: lookup by kind and language, single lookup by workout id,
 * and deletion of one language's rows.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.model.StretchWarmUp;

import java.util.List;

@Dao
public interface StretchWarmupDao extends InsertDao<StretchWarmUp> {
    /**
     * Both columns must match; a null argument matches no row.
     */
    @Query("SELECT * FROM stretchwarmups WHERE kind = :kind AND lang = :lang")
    List<StretchWarmUp> getByKindAndLang(String kind, String lang);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM stretchwarmups WHERE workout_id = :workoutId LIMIT 1")
    StretchWarmUp getByWorkoutId(String workoutId);

    @Query("DELETE FROM stretchwarmups WHERE lang = :lang")
    void deleteByLanguage(String lang);
}
