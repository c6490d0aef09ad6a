/*
 * Holds one agent's install progress as decoded by kotlinx.serialization, with snake_case JSON
 * keys mapped onto the fields, and turns its error code into a localized toast. getErrorToast
 * picks a string resource per error code and inserts the agent name, or an empty string when the
 * name is null. For code 3008 it first pulls a version out of the error text through
 * parseApiLevelToVersion.
 */
package com.quameza.kmp.internal.feature.store.model

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_low_agent_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_low_firmware_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_network
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_storage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.getString

@Serializable
data class AgentInstallProgress(
    @SerialName("agent_id")
    val agentId: String,
    val version: String,
    val state: String,
    @SerialName("download_progress")
    val downloadProgress: Int,
    @SerialName("total_progress")
    val totalProgress: Int,
    @SerialName("error_code")
    val errorCode: Int,
    val error: String,
    val name: String?,
    val icon: String?,
) {
    /**
     * Suspends because the Compose resource getString is a suspend call; any code other than 0 and
     * 1 gets a message, and unlisted codes fall back to the generic install_failed string.
     */
    suspend fun getErrorToast(): String? {
        // Codes 0 and 1 produce no toast
        if (errorCode == 0 || errorCode == 1) {
            return null
        }

        return when (errorCode) {
            502 ->
                getString(Res.string.install_failed_network, name ?: "")

            507 ->
                getString(Res.string.install_failed_storage, name ?: "")

            3007 ->
                getString(Res.string.install_failed_low_agent_version, name ?: "")

            3008 -> {
                // When the error text has no min_api_level(N), version is empty and the message is
                // still formatted with that empty argument.
                val version = parseApiLevelToVersion(error)
                getString(
                    Res.string.install_failed_low_firmware_version,
                    name ?: "",
                    version
                )
            }

            else -> getString(Res.string.install_failed, name ?: "")
        }
    }

    // Turns "min_api_level(N)" into a dotted version; empty when absent or not a number
    fun parseApiLevelToVersion(input: String): String {
        // Whitespace is allowed before the parenthesis, as in "min_api_level (10203)"; only the
        // first match is used.
        val regex = Regex("""min_api_level\s*\((\d+)\)""")
        // Digits too large for Int make toIntOrNull return null, so that input also yields an
        // empty string.
        val apiValue = regex.find(input)?.groupValues?.get(1)?.toIntOrNull() ?: return ""
        // Two digits each go to minor and patch, so 10203 becomes 1.2.3; 131 is special-cased to
        // 1.6, where the formula would give 0.1.31.
        return if (apiValue == 131) {
            "1.6"
        } else {
            "${apiValue / 10000}.${(apiValue % 10000) / 100}.${apiValue % 100}"
        }
    }
}
