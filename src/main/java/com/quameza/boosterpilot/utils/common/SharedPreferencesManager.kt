/*
 * Keeps an in-memory copy of one SharedPreferences file and answers every read from that copy.
 * Each write updates the copy first and then queues the same change to disk with apply(). The copy
 * is filled once, when the object is first used, and again only by reloadFromDisk, so other code
 * writing to the same file is not seen until that call. Objects, lists and maps are stored as Gson
 * JSON text through putString and read back through getString. They fall back to the caller's
 * default on an empty string or a parse error.
 */
package com.quameza.boosterpilot.utils.common

import android.content.SharedPreferences
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SharedPreferencesManager {
    private const val TAG = "SharedPreferencesManager"
    private const val SP_NAME = "booster_shared_preferences"
    private val sp = BoosterPilotApplication.applicationContext().getSharedPreferences(SP_NAME, 0)
    /**
     * contains, getSize and getAll answer from this map, not from disk.
     */
    private var cachedData = mutableMapOf<String, Any>()
    init {
        // Runs once, on first access to the object, copying every entry already in the file.
        cachedData.putAll(sp.all as Map<String, Any>)
    }

    fun getString(key: String, defaultValue: String = ""): String {
        // as? yields null on a type mismatch, so a key written with putInt and read here returns
        // defaultValue instead of throwing.
        return cachedData[key] as? String ?: defaultValue
    }

    fun putString(key: String, value: String) {
        // The cache changes before apply(), so a get right after this call sees the new value
        // while the disk write may still be pending.
        cachedData[key] = value
        val editor = sp.edit()
        editor.putString(key, value)
        editor.apply()
        BLog.d(TAG, "设置String值: $key, length = ${value.length}")
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return cachedData[key] as? Boolean ?: defaultValue
    }

    fun putBoolean(key: String, value: Boolean) {
        cachedData[key] = value
        val editor = sp.edit()
        editor.putBoolean(key, value)
        editor.apply()
        BLog.d(TAG, "设置Boolean值: $key = $value")
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        // The match is by exact boxed type, so a value stored with putInt (an Int) is not returned
        // here; the default comes back.
        return cachedData[key] as? Long ?: defaultValue
    }

    fun putLong(key: String, value: Long) {
        cachedData[key] = value
        val editor = sp.edit()
        editor.putLong(key, value)
        editor.apply()
        BLog.d(TAG, "设置Long值: $key = $value")
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return cachedData[key] as? Int ?: defaultValue
    }

    fun putInt(key: String, value: Int) {
        cachedData[key] = value
        val editor = sp.edit()
        editor.putInt(key, value)
        editor.apply()
        BLog.d(TAG, "设置Int值: $key = $value")
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return cachedData[key] as? Float ?: defaultValue
    }

    fun putFloat(key: String, value: Float) {
        cachedData[key] = value
        val editor = sp.edit()
        editor.putFloat(key, value)
        editor.apply()
        BLog.d(TAG, "设置Float值: $key = $value")
    }

    fun <T> getObject(key: String, clazz: Class<T>, defaultValue: T? = null): T? {
        val jsonString = getString(key, "")
        // A missing key and a stored empty string both end here with defaultValue.
        return if (jsonString.isNotEmpty()) {
            try {
                Gson().fromJson(jsonString, clazz)
            } catch (e: Exception) {
                BLog.e(TAG, "解析JSON对象失败: $key", e)
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    fun <T> getList(
        key: String,
        typeToken: TypeToken<List<T>>,
        defaultValue: List<T> = emptyList()
    ): List<T> {
        val jsonString = getString(key, "")
        return if (jsonString.isNotEmpty()) {
            try {
                // The elvis covers fromJson returning null, as it does for the stored text "null".
                Gson().fromJson<List<T>>(jsonString, typeToken.type) ?: defaultValue
            } catch (e: Exception) {
                BLog.e(TAG, "解析JSON列表失败: $key", e)
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    fun <K, V> getMap(
        key: String,
        typeToken: TypeToken<Map<K, V>>,
        defaultValue: Map<K, V> = emptyMap()
    ): Map<K, V> {
        val jsonString = getString(key, "")
        return if (jsonString.isNotEmpty()) {
            try {
                Gson().fromJson<Map<K, V>>(jsonString, typeToken.type) ?: defaultValue
            } catch (e: Exception) {
                BLog.e(TAG, "解析JSON Map失败: $key", e)
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    fun <T> putObject(key: String, value: T) {
        val gson = Gson()
        // A null value is written as the text "null", which reads back as null or the default.
        val jsonString = gson.toJson(value)
        putString(key, jsonString)
        BLog.d(TAG, "设置JSON对象: $key")
    }

    fun <T> putList(key: String, value: List<T>) {
        val gson = Gson()
        val jsonString = gson.toJson(value)
        putString(key, jsonString)
        BLog.d(TAG, "设置JSON列表: $key")
    }

    fun <K, V> putMap(key: String, value: Map<K, V>) {
        val gson = Gson()
        val jsonString = gson.toJson(value)
        putString(key, jsonString)
        BLog.d(TAG, "设置JSON Map: $key")
    }

    fun remove(key: String) {
        cachedData.remove(key)
        val editor = sp.edit()
        editor.remove(key)
        editor.apply()
        BLog.d(TAG, "删除键: $key")
    }

    fun clear() {
        // Wipes every key in the file, including keys this object never wrote.
        cachedData.clear()
        val editor = sp.edit()
        editor.clear()
        editor.apply()
        BLog.d(TAG, "清空所有数据")
    }

    fun contains(key: String): Boolean {
        return cachedData.containsKey(key)
    }

    fun getSize(): Int {
        return cachedData.size
    }

    fun getAll(): Map<String, Any> {
        // Returns a copy, so callers cannot change the cache through it.
        return cachedData.toMap()
    }

    fun reloadFromDisk() {
        // Clearing first lets keys removed from the file also leave the cache.
        cachedData.clear()
        cachedData.putAll(sp.all as Map<String, Any>)
        BLog.d(TAG, "从磁盘重新加载数据，当前键数量: ${cachedData.size}")
    }
}
