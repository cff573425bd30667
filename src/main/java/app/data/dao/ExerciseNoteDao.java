/*
 * Room declarations for reading exercise notes by workout, program, sprint and completion day, by
 * workout alone for notes with no program, or by id, and for writing one note.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.model.ExerciseNote;

import java.util.List;

@Dao
public interface ExerciseNoteDao extends InsertDao<ExerciseNote> {
    @Query("SELECT * FROM exercise_notes WHERE workout_id=:workoutId AND program_id = :programId AND program_sprint_id = :sprint AND completed_date=:epochInDays")
    List<ExerciseNote> findByWorkoutProgramSprintAndDate(String workoutId, String programId, String sprint, long epochInDays);

    /**
     * A separate IS NULL query is needed because program_id = NULL in the query above never
     * matches.
     */
    @Query("SELECT * FROM exercise_notes WHERE workout_id=:workoutId AND program_id IS NULL AND completed_date=:epochInDays")
    List<ExerciseNote> findByWorkoutAndDateWithoutProgram(String workoutId, long epochInDays);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertNote(ExerciseNote note);

    @Query("SELECT * FROM exercise_notes WHERE id=:id")
    ExerciseNote findById(long id);
}
