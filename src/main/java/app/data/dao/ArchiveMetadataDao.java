/*
 * Room DAO that looks up one archive_metadata row by name and inherits batch insert-or-replace.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.data.model.ArchiveMetadata;

@Dao
public interface ArchiveMetadataDao extends InsertDao<ArchiveMetadata> {

    @Query("SELECT * FROM archive_metadata WHERE name = :name")
    ArchiveMetadata findByName(String name);
}
