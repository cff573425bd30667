/*
 * Room query declarations for the exercises table, looking up or deleting every exercise that
 * belongs to one workout id.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.model.Exercise;

import java.util.List;

@Dao
public interface ExerciseDao extends InsertDao<Exercise>{
    @Query("SELECT * FROM exercises WHERE workout_id = :workoutId")
    List<Exercise> findByWorkoutId(String workoutId);

    @Query("DELETE FROM exercises WHERE workout_id = :workoutId")
    void deleteByWorkoutId(String workoutId);
}
