/*
 * Declares Room queries over workout_categories: a read filtered by both section and lang, and a
 * delete that clears a section for every lang.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.model.WorkoutCategory;

import java.util.List;

/**
 * 动作分类 DAO 接口.
 */
@Dao
public interface WorkoutCategoryDao extends InsertDao<WorkoutCategory> {
    @Query("SELECT * FROM workout_categories WHERE section = :section AND lang = :lang")
    List<WorkoutCategory> getBySectionAndLang(String section, String lang);

    @Query("DELETE FROM workout_categories WHERE section = :section")
    void deleteBySection(String section);
}
