/*
 * Gives Room access to a queue of serialized tracking events keyed by eventId. Rows are inserted
 * singly or in bulk, read in batches up to a limit, counted, and deleted by ID.
 */
package com.quameza.boosterpilot.common.tracking

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TrackingEventDataDao {
    /**
     * REPLACE means that inserting an existing eventId overwrites its stored JSON instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(trackData: TrackingEventDataEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trackDataList: List<TrackingEventDataEntity>)

    @Query("SELECT * FROM tracking_event_data LIMIT :limit")
    suspend fun getPendingTrackData(limit: Int): List<TrackingEventDataEntity>

    @Query("SELECT COUNT(*) FROM tracking_event_data")
    suspend fun getPendingCount(): Int

    @Query("DELETE FROM tracking_event_data WHERE eventId IN (:eventIds)")
    suspend fun deleteByEventIds(eventIds: List<String>)
}
