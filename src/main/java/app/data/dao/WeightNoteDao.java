/*
 * Declares Room access to weight_note: an insert that replaces clashing rows, list inserts
 * inherited from InsertDao, and an inclusive record_date range query.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.model.WeightNote;

import java.util.List;

@Dao
public interface WeightNoteDao extends InsertDao<WeightNote> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(WeightNote note);

    /**
     * Both bounds are inclusive, and the newest record_date comes first.
     */
    @Query("SELECT * FROM weight_note "
            + "WHERE record_date BETWEEN :beginEpochInDays AND :endEpochInDays "
            + "ORDER BY record_date DESC")
    List<WeightNote> getBetweenDates(long beginEpochInDays, long endEpochInDays);
}
