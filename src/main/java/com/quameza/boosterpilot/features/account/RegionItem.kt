/*
 * Holds a region entry that Gson maps from the JSON fields name_zh, code, name_en and enabled. As
 * a Parcelable it can be passed in Bundles.
 */
package com.quameza.boosterpilot.features.account

import android.os.Parcelable
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegionItem(
    @SerializedName("name_zh") val nameZh: String,
    @SerializedName("code") val countryCode: String,
    @SerializedName("name_en") val nameEn: String,
    @SerializedName("enabled") val enabled: Boolean
) : Parcelable {

    // Prefers the name for the current language, then falls back to whichever name is set.
    fun getDisplayName(): String {
        // Example: with language "zh" and an empty nameZh, nameEn is returned. If both names are
        // empty, the result is "".
        val language = LanguageManager.getCurrentLanguage()
        return when {
            language == "zh" && nameZh.isNotEmpty() -> nameZh
            nameEn.isNotEmpty() -> nameEn
            nameZh.isNotEmpty() -> nameZh
            else -> ""
        }
    }
}
