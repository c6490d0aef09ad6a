/*
 * Stores passwords and tokens per robot in a private shared preferences file, keyed by serial
 * number or Bluetooth address. Every entry is mirrored in an in-memory map that is loaded when the
 * object is first used. Reads go only to the map, and writes update the map and then persist that
 * one key.
 */
package com.quameza.boosterpilot.data.store

import android.content.Context.MODE_PRIVATE

import androidx.core.content.edit

import com.quameza.boosterpilot.BoosterPilotApplication

import java.util.LinkedHashMap

object AuthInfo {
    private const val PWD = "app_infop"
    private const val TOKEN = "app_infot"

    private val sp = BoosterPilotApplication.applicationContext().getSharedPreferences("AppInfos",
        MODE_PRIVATE
    )
    private val infos: MutableMap<String, String> =
        (sp.all as? Map<String, String>)?.let { LinkedHashMap(it) } ?: LinkedHashMap()

    fun getInfo(sn: String): String? {
        return infos[sn]
    }

    fun getPwdBySN(sn: String): String {
        // Serial keys take the form id1_<sn>_<suffix> and Bluetooth keys take the form
        // id2_<mac>_<suffix>, so serial AB12 gives id1_AB12_ plus the password suffix. A missing
        // key yields an empty string.
        return getInfo("id1_${sn}_${PWD}") ?: ""
    }

    fun getPwdByBluetooth(mac: String): String {
        return getInfo("id2_${mac}_${PWD}") ?: ""
    }

    fun getTokenBySN(sn: String): String {
        return getInfo("id1_${sn}_${TOKEN}") ?: ""
    }

    fun getTokenByBluetooth(mac: String): String {
        return getInfo("id2_${mac}_${TOKEN}") ?: ""
    }

    fun setInfo(sn: String, value: String) {
        infos[sn] = value
        sp.edit {
            putString(sn, value)
        }
    }

    fun setPwdBySN(sn: String, pwd: String) {
        return setInfo("id1_${sn}_${PWD}", pwd)
    }

    fun setPwdByBluetooth(mac: String, pwd: String) {
        return setInfo("id2_${mac}_${PWD}", pwd)
    }

    fun setTokenBySN(sn: String, token: String) {
        return setInfo("id1_${sn}_${TOKEN}", token)
    }

    fun setTokenByBluetooth(mac: String, token: String) {
        return setInfo("id2_${mac}_${TOKEN}", token)
    }
}
