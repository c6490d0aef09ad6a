package com.quameza.boosterpilot.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.quameza.boosterpilot.data.local.entity.DeprecatedTrackDataEntity

import javax.annotation.processing.Generated

import kotlin.reflect.KClass

@Generated("androidx.room.RoomProcessor")
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class DeprecatedTrackDataDao_Impl(
  __db: RoomDatabase,
) : DeprecatedTrackDataDao {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  private val __insertAdapterOfDeprecatedTrackDataEntity:
      EntityInsertAdapter<DeprecatedTrackDataEntity> = object :
      EntityInsertAdapter<DeprecatedTrackDataEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `track_data` (`eventUUID`,`trackDataJson`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DeprecatedTrackDataEntity) {
      statement.bindText(1, entity.eventUUID)
      statement.bindText(2, entity.trackDataJson)
    }
  }

  public override suspend fun insert(trackData: DeprecatedTrackDataEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeprecatedTrackDataEntity.insert(_connection, trackData)
  }

  public override suspend fun insertAll(trackDataList: List<DeprecatedTrackDataEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeprecatedTrackDataEntity.insert(_connection, trackDataList)
  }

  public override suspend fun deleteByUUIDs(eventUUIDs: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM track_data WHERE eventUUID IN (")
    val _inputSize: Int = eventUUIDs.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in eventUUIDs) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPendingTrackData(limit: Int): List<DeprecatedTrackDataEntity> {
    val _sql: String = "SELECT * FROM track_data LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfEventUUID: Int = getColumnIndexOrThrow(_stmt, "eventUUID")
        val _columnIndexOfTrackDataJson: Int = getColumnIndexOrThrow(_stmt, "trackDataJson")
        val _result: MutableList<DeprecatedTrackDataEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DeprecatedTrackDataEntity
          val _tmpEventUUID: String
          _tmpEventUUID = _stmt.getText(_columnIndexOfEventUUID)
          val _tmpTrackDataJson: String
          _tmpTrackDataJson = _stmt.getText(_columnIndexOfTrackDataJson)
          _item = DeprecatedTrackDataEntity(eventUUID = _tmpEventUUID, trackDataJson =
              _tmpTrackDataJson)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPendingCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM track_data"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
