/*
 * Records, per robot serial number, which OTA version and step the user has already acknowledged,
 * so that a red dot stays hidden until a newer version or a higher step appears. updateVersion
 * must set the current version first; until then setRedDotClicked does nothing and
 * shouldShowRedDot returns true. Both methods read one JSON map in private SharedPreferences,
 * keyed by serial and decoded with Gson into RedDotInfo entries, and setRedDotClicked rewrites the
 * whole map.
 */
package com.quameza.boosterpilot.features.ota

import android.content.Context
import android.content.SharedPreferences
import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.data.session.RobotSession
import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference

class OTAStorageHelper(private val robotSession: RobotSession) {

    private val TAG = "OTAStorageHelper"
    /**
     * If the context has been collected, getSharedPreferences returns null, so a click is silently
     * dropped and shouldShowRedDot falls back to true.
     */
    private val contextRef = WeakReference(BoosterPilotApplication.applicationContext())
    
    private val SP_NAME = "booster_ota_storage"
    private val KEY_RED_DOT_CLICKED_VERSIONS = "red_dot_clicked_versions"
    
    private var currentVersion: String = ""

    private fun getContext(): Context? {
        return contextRef.get()
    }
    
    private fun getSharedPreferences(): SharedPreferences? {
        return getContext()?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    fun setRedDotClicked(step: Int) {
        if (currentVersion.isEmpty()){
            BLog.i(TAG, "Red dot setRedDotClicked step $step but version is empty")
            return
        }
        // With no current robot or no serial, the empty string becomes the key, so all such robots
        // share one entry.
        val robotSerial = robotSession.currentRobot?.robotInfo?.serialNumber ?: ""
        val sp = getSharedPreferences() ?: return
        val clickedVersionsJson = sp.getString(KEY_RED_DOT_CLICKED_VERSIONS, "{}")
        
        try {
            val type = object : TypeToken<Map<String, RedDotInfo>>() {}.type
            // Stored JSON that decodes to null falls back to an empty map, so the first click
            // creates the entry.
            val map = if (clickedVersionsJson.isNullOrEmpty()) mutableMapOf<String, RedDotInfo>() else Gson().fromJson<Map<String, RedDotInfo>>(clickedVersionsJson, type)?.toMutableMap() ?: mutableMapOf()
            
            val existingInfo = map[robotSerial]
            val existingVersion = existingInfo?.version ?: ""
            val existingStep = existingInfo?.step ?: 0
            
            // Example: with ("1.2", 2) stored and current version "1.2", steps 1 and 2 are ignored
            // and step 3 is saved; under "1.3" any step overwrites, even a lower one.
            if (existingVersion == currentVersion && step <= existingStep) {
                // 版本相同且 step 未增大，不做任何事
                BLog.i(TAG, "ignore small step $step")
                return
            }
            
            map[robotSerial] = RedDotInfo(currentVersion, step)
            // The full map is written back, so entries for other robots are kept.
            sp.edit().putString(KEY_RED_DOT_CLICKED_VERSIONS, Gson().toJson(map)).apply()
            BLog.i(TAG, "Red dot clicked for robot $robotSerial, version $currentVersion, step $step")
        } catch (e: Exception) {
            BLog.e(TAG, "Error saving red dot clicked version: ${e.message}")
        }
    }

    fun shouldShowRedDot(step: Int): Boolean {
        if (currentVersion.isEmpty()){
            BLog.i(TAG, "Red dot shouldShowRedDot step $step but version is empty")
            return true
        }
        val robotSerial = robotSession.currentRobot?.robotInfo?.serialNumber ?: ""
        val sp = getSharedPreferences() ?: return true
        
        val clickedVersionsJson = sp.getString(KEY_RED_DOT_CLICKED_VERSIONS, "{}")
        
        try {
            val type = object : TypeToken<Map<String, RedDotInfo>>() {}.type
            val map = if (clickedVersionsJson.isNullOrEmpty()) mutableMapOf<String, RedDotInfo>() else Gson().fromJson<Map<String, RedDotInfo>>(clickedVersionsJson, type)?.toMutableMap() ?: mutableMapOf()
            
            val clickedVersion = map[robotSerial]?.version ?: ""
            val clickedStep = map[robotSerial]?.step ?: 0
                    
            BLog.i(TAG, "Red dot shouldShowRedDot for robot $robotSerial," +
                    "clickedVersion $clickedVersion, currentVersion $currentVersion, " +
                    "clickedStep $clickedStep, step $step")

                // A robot with no entry reads as "" and 0, and since the current version is
                // non-empty here, the dot shows; with ("1.2", 2) stored, step 2 hides it and step
                // 3 shows it.
                return clickedVersion != currentVersion || clickedStep < step
        } catch (e: Exception) {
             BLog.e(TAG, "Error parsing red dot clicked versions: ${e.message}")
             return true
        }
    }

    fun updateVersion(version: String) {
        // An empty string puts both methods back into the no-version behaviour.
        currentVersion = version
    }
    
    data class RedDotInfo(val version: String, val step: Int)
}
