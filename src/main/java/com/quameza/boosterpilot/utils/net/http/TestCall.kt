/*
 * Defines a GitHub user lookup on the shared RetrofitClient; "users/{user}" resolves against
 * whichever regional base URL that client chose, and Gson maps JSON fields by property name.
 */
package com.quameza.boosterpilot.utils.net.http

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

object TestCall {

    interface GitHubApi {
        @GET("users/{user}")
        suspend fun getUser(@Path("user") user: String): Response<GitHubUser>
    }

    val api: GitHubApi by lazy {
        RetrofitClient.retrofit.create(GitHubApi::class.java)
    }

    data class GitHubUser(
        val login: String,
        val id: Long,
        val avatar_url: String  // 与 JSON 字段名一致
    )
}
