/*
 * Declares the Room operations on the track_data table. Inserts overwrite rows with the same
 * eventUUID, reads come back in batches of at most limit rows, and rows are removed by a list of
 * UUIDs.
 */
package com.quameza.boosterpilot.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.quameza.boosterpilot.data.local.entity.DeprecatedTrackDataEntity

@Dao
interface DeprecatedTrackDataDao {

    /**
     * With REPLACE, inserting an existing eventUUID overwrites that row's JSON instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(trackData: DeprecatedTrackDataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trackDataList: List<DeprecatedTrackDataEntity>)

    @Query("DELETE FROM track_data WHERE eventUUID IN (:eventUUIDs)")
    suspend fun deleteByUUIDs(eventUUIDs: List<String>)

    /**
     * There is no ORDER BY, so SQLite decides which rows a batch returns.
     */
    @Query("SELECT * FROM track_data LIMIT :limit")
    suspend fun getPendingTrackData(limit: Int): List<DeprecatedTrackDataEntity>

    @Query("SELECT COUNT(*) FROM track_data")
    suspend fun getPendingCount(): Int
}
