/*
 * Builds an in-memory Room database with main-thread queries allowed, inserts five events and then
 * a second row for e1, reads a batch of three, deletes it by id and reads what is left. The
 * database is closed at the end, so nothing carries over between runs.
 */
package com.quameza.boosterpilot.common.tracking

import androidx.room.Room
import com.quameza.boosterpilot.data.local.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The tracking queue's store (Room table tracking_event_data through the generated DAO): events
 * wait there until an upload deletes exactly the batch it sent.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingEventQueueTest {
    @Test
    fun batchIsReadUpToTheLimitAndOnlyUploadedIdsAreDeleted() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.trackingEventDataDao()
        dao.insertAll((1..5).map { TrackingEventDataEntity("e$it", "{\"n\":$it}") })
        // Inserting e1 again replaces its row rather than adding one: the count stays 5 and its
        // JSON becomes n=10.
        dao.insert(TrackingEventDataEntity("e1", "{\"n\":10}"))
        assertEquals(5, dao.getPendingCount())

        val batch = dao.getPendingTrackData(3)
        assertEquals(3, batch.size)
        dao.deleteByEventIds(batch.map { it.eventId })
        // A limit of 10 is above what remains, so every leftover row is read.
        val left = dao.getPendingTrackData(10)
        assertEquals(2, left.size)
        // No id of the deleted batch remains in the table.
        assertEquals(emptySet<String>(), left.map { it.eventId }.toSet().intersect(batch.map { it.eventId }.toSet()))
        // e1 may fall in either read, so both are searched for it.
        assertEquals("{\"n\":10}", (batch + left).first { it.eventId == "e1" }.trackDataJson)
        db.close()
    }
}
