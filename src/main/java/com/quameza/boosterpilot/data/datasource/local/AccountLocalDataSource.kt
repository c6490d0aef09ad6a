/*
 * Keeps the signed-in account as a Gson JSON string in shared preferences under KEY_INFO and
 * caches the parsed object in mAccountInfo. Reads go through accountInfo, which loads from storage
 * once; each update method persists and then returns that cached object. The class also serves as
 * AccountCall's header provider, supplying the cached access token and the current language
 * script.
 */
package com.quameza.boosterpilot.data.datasource.local

import com.quameza.boosterpilot.data.repository.AccountInfo
import com.quameza.boosterpilot.data.repository.UserInfo
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.SharedPreferencesManager
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.net.http.AccountCall
import com.google.gson.Gson
import com.google.gson.JsonParseException

class AccountLocalDataSource : AccountCall.AuthHeaderProvider {
    companion object {
        const val TAG = "AccountLocalDataSource"

        const val KEY_INFO = "account_info"
    }

    val mGson = Gson()
    var mAccountInfo: AccountInfo? = null

    // Lazily loaded from preferences on first access
    val accountInfo: AccountInfo
        get() {
            if (mAccountInfo == null) {
                mAccountInfo = readAccountInfo()
            }
            return mAccountInfo!!
        }

    override val accessToken: String?
        get() = accountInfo.accessToken

    override val currentLanguage: String
        get() = LanguageManager.languageScript

    /**
     * An empty stored string yields a fresh AccountInfo; malformed JSON is logged and also yields
     * a fresh one, while the bad value stays stored until the next write.
     */
    fun readAccountInfo(): AccountInfo {
        val strValue = SharedPreferencesManager.getString(KEY_INFO, "")
        if (strValue.isEmpty()) return AccountInfo()
        return try {
            mGson.fromJson(strValue, AccountInfo::class.java)
        } catch (e: JsonParseException) {
            BLog.w(TAG, "Failed to deserialize stored account info - discarding")
            AccountInfo()
        }
    }

    fun writeAccountInfo(accountInfo: AccountInfo?) {
        // Null removes the key, unlike clear(), which stores the JSON of an empty AccountInfo.
        if (accountInfo == null) {
            SharedPreferencesManager.remove(KEY_INFO)
        } else {
            SharedPreferencesManager.putString(KEY_INFO, mGson.toJson(accountInfo))
        }
    }

    fun update(accountInfo: AccountInfo): AccountInfo {
        writeAccountInfo(accountInfo)
        mAccountInfo = accountInfo
        return this.accountInfo
    }

    fun updateToken(tokenInfo: AccountCall.TokenInfo?): AccountInfo {
        // Mutates the cached instance in place; a null tokenInfo sets both tokens to null.
        val accountInfo = accountInfo
        accountInfo.accessToken = tokenInfo?.accessToken
        accountInfo.refreshToken = tokenInfo?.refreshToken
        return update(accountInfo)
    }

    fun update(info: UserInfo?): AccountInfo {
        // Changes the cached object itself, so existing holders of it see the new user info.
        accountInfo.userInfo = info
        writeAccountInfo(accountInfo)
        return accountInfo
    }

    fun clear(): AccountInfo {
        return update(AccountInfo())
    }
}
