/*
 * Declares Room queries on program_calendar keyed by program id: the row with the highest day, the
 * rows of one day sorted by order, and deletion of a program's rows.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.model.ProgramCalendar;

import java.util.List;

@Dao
public interface ProgramCalendarDao extends InsertDao<ProgramCalendar> {

  @Query("SELECT * FROM program_calendar where program_id = :programId ORDER BY day DESC LIMIT 1")
  ProgramCalendar getLatestByProgramId(String programId);

  @Query("DELETE FROM program_calendar WHERE program_id = :programId")
  void deleteByProgramId(String programId);

  @Query("SELECT * FROM program_calendar where program_id = :programId and day = :day ORDER BY `order`")
  List<ProgramCalendar> getByProgramAndDay(String programId, int day);

}
