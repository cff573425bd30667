/*
 * Declares Room queries on the programs table: programs in one language sorted by sortOrd
 * ascending, one program by program_id, and deletion of all rows.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.model.Program;

import java.util.List;

@Dao
public interface ProgramDao extends InsertDao<Program> {

  @Query("SELECT * FROM programs WHERE lang = :lang ORDER BY sortOrd ASC")
  List<Program> getProgramsByLang(String lang);

  @Query("SELECT * FROM programs WHERE program_id = :programId LIMIT 1")
  Program getByProgramId(String programId);

  @Query("DELETE FROM programs")
  void deleteAll();

}
