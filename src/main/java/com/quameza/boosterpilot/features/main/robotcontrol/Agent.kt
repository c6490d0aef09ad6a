/*
 * Holds one agent record whose snake_case JSON keys map to fields through Gson's SerializedName,
 * and turns it into an AppAgent for a given IP. The conversion copies most fields across, renames
 * running to isActive and logo_path to logoResourcePath, and picks a display name by language.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.quameza.boosterpilot.utils.common.LanguageManager
import com.google.gson.annotations.SerializedName

data class Agent(
    var id: String = "",
    @SerializedName("locale_name")
    var localeName: LocaleString?,
    var name: String = "",
    var version: String = "",
    var description: String = "",
    var gait: String = "",
    var appImage: String = "",
    var shortcut: String = "",
    var running: Boolean = false,
    var can_uninstall: Boolean = true,
    var logo_path: String = "",
    var logo: AgentIcon? = null,
    @SerializedName("agent_api_level")
    var agentApiLevel: Int = 0,
    @SerializedName("install_time")
    var installTime: Long = 0,
    @SerializedName("update_time")
    var updateTime: Long = 0
) {

    /**
     * The ip comes from the caller because Agent stores none; description, gait, appImage and logo
     * are dropped.
     */
    fun toAppAgent(ip: String): AppAgent {
        // The name uses a non-empty locale name first, then EN_MAP outside Chinese, then name: for
        // "com.boosterobotics.soccer" with null localeName on English devices it gives "Soccer".
        return AppAgent(
            id = id,
            name = localeName?.getLocaleName().takeIf { !it.isNullOrEmpty() }
                ?: if (!LanguageManager.isZhLang()) EN_MAP[id] ?: name else name,
            shortcut = shortcut,
            isActive = running,
            canUninstall = can_uninstall,
            ip = ip,
            logoResourcePath = logo_path,
            version = version,
            agentApiLevel = agentApiLevel,
            installTime = installTime,
            updateTime = updateTime
        )
    }
}
