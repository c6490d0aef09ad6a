/*
 * Returns a per-install identifier: the first access reads it from SharedPreferencesManager and,
 * if it is empty, generates a random UUID and saves it, so later reads return the same value.
 */
package com.quameza.boosterpilot.utils.common

import com.quameza.boosterpilot.utils.log.BLog
import java.util.UUID

object AppIdHelper {

    private const val KEY_APP_ID = "booster_app_id"

    val appId: String by lazy {
        var id = SharedPreferencesManager.getString(KEY_APP_ID, "")
        BLog.d("AppIdHelper", "id read $id")

        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            BLog.d("AppIdHelper", "id generate $id")
            SharedPreferencesManager.putString(KEY_APP_ID, id)
        }
        id
    }

}
