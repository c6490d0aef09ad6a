package com.quameza.boosterpilot.data.repository

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the account API returns it (keys uuid, region, avatar, nickname, email).
 */
data class UserInfo(
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("email")
    val email: String? = null,
)
