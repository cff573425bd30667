/*
 * Declares Room queries on the workouts table, adding lookups and a section delete to the inserts
 * inherited from InsertDao. Both list queries return only rows whose is_show is true.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.model.Workout;

import java.util.List;

@Dao
public interface WorkoutDao extends InsertDao<Workout> {

    /**
     * Returns at most one workout, or null when no row has that id.
     */
    @Query("SELECT * FROM workouts WHERE workout_id = :workoutId limit 1")
    Workout findWorkoutById(String workoutId);

    @Query("SELECT * FROM workouts WHERE section = :section AND lang = :lang AND is_show")
    List<Workout> findWorkoutsBySectionAndLang(String section, String lang);

    @Query("DELETE FROM workouts WHERE section = :section")
    void deleteWorkoutsBySection(String section);

    @Query("SELECT * FROM workouts WHERE workout_category_id = :categoryId AND lang = :lang AND is_show")
    List<Workout> findWorkoutsByCategoryAndLang(String categoryId, String lang);

}
