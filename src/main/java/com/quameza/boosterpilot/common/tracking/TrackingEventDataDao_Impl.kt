/*
 * Implements TrackingEventDataDao over Room's connection API. Every method runs through
 * performSuspending: writes are not read-only and run inside a transaction, while reads are
 * read-only and run without one. Inserts share one adapter that binds eventId and trackDataJson
 * into an INSERT OR REPLACE statement. Queries prepare a statement, bind arguments starting at
 * index 1, step through the rows, and close the statement in a finally block even when reading
 * throws.
 */
package com.quameza.boosterpilot.common.tracking

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import kotlin.reflect.KClass

public class TrackingEventDataDao_Impl(
  __db: RoomDatabase,
) : TrackingEventDataDao {
  private val __db: RoomDatabase

  /**
   * The adapter's SQL column order and its bind order must match: index 1 is eventId and index 2
   * is trackDataJson.
   */
  private val __insertAdapterOfTrackingEventDataEntity: EntityInsertAdapter<TrackingEventDataEntity>
        = object : EntityInsertAdapter<TrackingEventDataEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `tracking_event_data` (`eventId`,`trackDataJson`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TrackingEventDataEntity) {
      statement.bindText(1, entity.eventId)
      statement.bindText(2, entity.trackDataJson)
    }
  }

  init {
    this.__db = __db
  }

  public override suspend fun insert(trackData: TrackingEventDataEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrackingEventDataEntity.insert(_connection, trackData)
  }

  /**
   * The whole list goes through the same statement inside one transaction, so an exception partway
   * through rolls back the entire batch.
   */
  public override suspend fun insertAll(trackDataList: List<TrackingEventDataEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTrackingEventDataEntity.insert(_connection, trackDataList)
  }

  public override suspend fun getPendingTrackData(limit: Int): List<TrackingEventDataEntity> {
    val _sql: String = "SELECT * FROM tracking_event_data LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        // Missing columns fail here with an exception instead of later reading from a wrong index.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTrackDataJson: Int = getColumnIndexOrThrow(_stmt, "trackDataJson")
        val _result: MutableList<TrackingEventDataEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: TrackingEventDataEntity
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpTrackDataJson: String
          _tmpTrackDataJson = _stmt.getText(_columnIndexOfTrackDataJson)
          _item = TrackingEventDataEntity(_tmpEventId,_tmpTrackDataJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPendingCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM tracking_event_data"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always returns one row, so the 0 branch only guards an empty result.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByEventIds(eventIds: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM tracking_event_data WHERE eventId IN (")
    val _inputSize: Int = eventIds.size
    // The placeholder count follows the list size, so three IDs give "IN (?,?,?)", bound in list
    // order. An empty list produces "IN ()" with nothing bound.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in eventIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because both columns are plain strings.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
