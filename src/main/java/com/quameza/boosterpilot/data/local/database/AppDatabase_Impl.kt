package com.quameza.boosterpilot.data.local.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.quameza.boosterpilot.common.tracking.TrackingEventDataDao
import com.quameza.boosterpilot.common.tracking.TrackingEventDataDao_Impl
import com.quameza.boosterpilot.data.local.dao.DeprecatedTrackDataDao
import com.quameza.boosterpilot.data.local.dao.DeprecatedTrackDataDao_Impl

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class AppDatabase_Impl : AppDatabase() {
  private val _deprecatedTrackDataDao: Lazy<DeprecatedTrackDataDao_Impl> = lazy {
    DeprecatedTrackDataDao_Impl(this)
  }

  private val _trackingEventDataDao: Lazy<TrackingEventDataDao_Impl> = lazy {
    TrackingEventDataDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "edd797b913b3432f9b9c83dc14fa3ae0", "2e33f1b0f259bb0763326488ddfe2585") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `track_data` (`eventUUID` TEXT NOT NULL, `trackDataJson` TEXT NOT NULL, PRIMARY KEY(`eventUUID`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tracking_event_data` (`eventId` TEXT NOT NULL, `trackDataJson` TEXT NOT NULL, PRIMARY KEY(`eventId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'edd797b913b3432f9b9c83dc14fa3ae0')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `track_data`")
        connection.execSQL("DROP TABLE IF EXISTS `tracking_event_data`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsTrackData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrackData.put("eventUUID", TableInfo.Column("eventUUID", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackData.put("trackDataJson", TableInfo.Column("trackDataJson", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrackData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrackData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrackData: TableInfo = TableInfo("track_data", _columnsTrackData,
            _foreignKeysTrackData, _indicesTrackData)
        val _existingTrackData: TableInfo = read(connection, "track_data")
        if (!_infoTrackData.equals(_existingTrackData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |track_data(com.quameza.boosterpilot.data.local.entity.DeprecatedTrackDataEntity).
              | Expected:
              |""".trimMargin() + _infoTrackData + """
              |
              | Found:
              |""".trimMargin() + _existingTrackData)
        }
        val _columnsTrackingEventData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTrackingEventData.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrackingEventData.put("trackDataJson", TableInfo.Column("trackDataJson", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrackingEventData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTrackingEventData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTrackingEventData: TableInfo = TableInfo("tracking_event_data",
            _columnsTrackingEventData, _foreignKeysTrackingEventData, _indicesTrackingEventData)
        val _existingTrackingEventData: TableInfo = read(connection, "tracking_event_data")
        if (!_infoTrackingEventData.equals(_existingTrackingEventData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |tracking_event_data(com.quameza.boosterpilot.common.tracking.TrackingEventDataEntity).
              | Expected:
              |""".trimMargin() + _infoTrackingEventData + """
              |
              | Found:
              |""".trimMargin() + _existingTrackingEventData)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "track_data",
        "tracking_event_data")
  }

  public override fun clearAllTables() {
    super.performClear(false, "track_data", "tracking_event_data")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(DeprecatedTrackDataDao::class, DeprecatedTrackDataDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrackingEventDataDao::class, TrackingEventDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun deprecatedTrackDataDao(): DeprecatedTrackDataDao = _deprecatedTrackDataDao.value

  public override fun trackingEventDataDao(): TrackingEventDataDao = _trackingEventDataDao.value
}
