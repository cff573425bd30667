/*
 * Room DAO for the recipe table, adding to InsertDao a single-recipe insert that replaces a
 * conflicting row and a lookup by predefined flag.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.data.model.Recipe;

import java.util.List;

@Dao
public interface RecipeDao extends InsertDao<Recipe> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Recipe recipe);

    @Query("SELECT * FROM recipe WHERE predefined = :predefined")
    List<Recipe> getByPredefined(boolean predefined);
}
