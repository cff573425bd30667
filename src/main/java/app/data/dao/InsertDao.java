/*
 * Generic Room batch insert shared by the DAOs; conflicting rows replace existing ones.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

@Dao
public interface InsertDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<T> items);
}
