/*
 * Declares Room queries over diet_note by diet type and record date: list or delete one type's
 * notes for a day, fetch all of a day's notes, and total that day's calories.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dradeto.model.AggregateCaloriesPojo;

import app.data.model.DietNote;

import java.util.List;

@Dao
public interface DietNoteDao extends InsertDao<DietNote> {

    @Query("SELECT * FROM diet_note WHERE diet_type=:dietType AND record_date=:epochInDays")
    List<DietNote> getDietNotes(int dietType, long epochInDays);

    @Query("DELETE FROM diet_note WHERE diet_type=:dietType AND record_date=:epochInDays")
    void deleteByTypeAndDate(int dietType, long epochInDays);

    /**
     * The day is echoed back as a column, so the aggregate result carries its own date.
     */
    @Query("SELECT COUNT(*) AS count, SUM(calories) AS calories, :epochInDays AS epochInDays FROM diet_note WHERE record_date=:epochInDays")
    AggregateCaloriesPojo getCalorieAggregate(long epochInDays);

    @Query("SELECT * FROM diet_note WHERE record_date=:epochInDays")
    List<DietNote> findByDate(long epochInDays);
}
