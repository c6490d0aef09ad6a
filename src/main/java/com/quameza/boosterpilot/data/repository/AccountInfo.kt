/*
 * Holds access and refresh tokens and user info, which Gson maps from access, refresh and user.
 */
package com.quameza.boosterpilot.data.repository

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("access")
    var accessToken: String? = "",

    @SerializedName("refresh")
    var refreshToken: String? = "",

    @SerializedName("user")
    var userInfo: UserInfo? = null,
) {
    /**
     * True only when both tokens are non-null and non-empty, so the empty-string defaults count as
     * logged out.
     */
    val isLogin: Boolean get() {
        return accessToken?.isNotEmpty() == true && refreshToken?.isNotEmpty() == true
    }

}
