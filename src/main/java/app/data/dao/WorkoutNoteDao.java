/*
 * Declares the Room queries for workout notes, keyed by workout id, completed-date day number, and
 * optional program and sprint ids. It covers a replacing insert, single-note lookups, day-range
 * listings newest first, and a per-day calorie summary. Notes with no program or sprint are
 * fetched by a separate query, because only IS NULL can match a missing id.
 */
package app.data.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.model.WorkoutNote;

import com.dradeto.model.AggregateCaloriesPojo;

import java.util.List;

@Dao
public interface WorkoutNoteDao extends InsertDao<WorkoutNote> {
    /**
     * Returns the row id of the written note. A note that clashes on a unique or primary key
     * replaces the old row.
     */
    @Insert(onConflict = REPLACE)
    long insertNote(WorkoutNote note);

    @Query("SELECT * FROM workout_notes WHERE id=:id")
    WorkoutNote findNoteById(long id);

    /**
     * Matches only notes whose program_id and program_sprint_id are both NULL.
     */
    @Query("SELECT * FROM workout_notes WHERE workout_id=:workoutId AND completed_date=:epochInDays AND program_id IS NULL AND program_sprint_id IS NULL LIMIT 1")
    WorkoutNote findUnscheduledNoteByWorkoutAndDate(String workoutId,
                                                    long epochInDays);

    /**
     * BETWEEN includes both ends. For example, begin 100 and end 106 cover seven days, listed from
     * 106 down to 100.
     */
    @Query("SELECT * FROM workout_notes WHERE completed_date BETWEEN :beginEpochInDays AND :endEpochInDays ORDER BY completed_date DESC")
    List<WorkoutNote> findNotesByEpochRange(long beginEpochInDays, long endEpochInDays);

    @Query("SELECT * FROM workout_notes WHERE program_id = :programId AND program_sprint_id = :sprintId AND completed_date BETWEEN :beginEpochInDays AND :endEpochInDays ORDER BY completed_date DESC")
    List<WorkoutNote> findNotesByProgramSprintAndEpochRange(String programId,
                                                            String sprintId,
                                                            long beginEpochInDays,
                                                            long endEpochInDays);

    /**
     * A null programId or sprintId matches nothing here, because these comparisons use =.
     */
    @Query("SELECT * FROM workout_notes WHERE workout_id=:workoutId AND program_id = :programId AND program_sprint_id = :sprintId AND completed_date=:epochInDays LIMIT 1")
    WorkoutNote findNoteByWorkoutProgramAndDate(String workoutId,
                                                String programId,
                                                String sprintId,
                                                long epochInDays);

    /**
     * Without GROUP BY, this query always gives one row. On a day with no notes, count is 0 and
     * SUM yields NULL, and epochInDays echoes the argument.
     */
    @Query("SELECT COUNT(*) AS count, SUM(burned_calories) AS calories, :epochInDays AS epochInDays FROM workout_notes WHERE completed_date=:epochInDays")
    AggregateCaloriesPojo getDailyCalorieAggregate(long epochInDays);

}
