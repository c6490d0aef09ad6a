/*
 * Defines the Room database that holds track_data and tracking_event_data, and caches the built
 * instance in INSTANCE. Opening an older version 1 file runs MIGRATION_1_2 to add the second
 * table.
 */
package com.quameza.boosterpilot.data.local.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.quameza.boosterpilot.common.tracking.TrackingEventDataDao
import com.quameza.boosterpilot.common.tracking.TrackingEventDataEntity
import com.quameza.boosterpilot.data.local.dao.DeprecatedTrackDataDao
import com.quameza.boosterpilot.data.local.entity.DeprecatedTrackDataEntity

/**
 * Raising version beyond 2 needs a matching Migration in getInstance, or opening an older file
 * fails.
 */
@Database(
    entities = [DeprecatedTrackDataEntity::class, TrackingEventDataEntity::class],
    version = 2,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun deprecatedTrackDataDao(): DeprecatedTrackDataDao

    abstract fun trackingEventDataDao(): TrackingEventDataDao

    companion object {

        /**
         * Volatile lets threads that read outside the lock see an instance another thread built.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        // Version 2 adds the tracking_event_data table.
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Room validates this table on open, so its columns, NOT NULL and key must match
                // TrackingEventDataEntity exactly.
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `tracking_event_data` (
                        `eventId` TEXT NOT NULL,
                        `trackDataJson` TEXT NOT NULL,
                        PRIMARY KEY(`eventId`)
                    )
                    """.trimIndent(),
                )
            }
        }

        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                // The application context keeps the cached database from holding onto a
                // shorter-lived context.
                Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "booster_pilot.db",
                ).addMigrations(MIGRATION_1_2).build().also { INSTANCE = it }
            }
    }
}
