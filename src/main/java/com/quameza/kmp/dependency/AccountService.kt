package com.quameza.kmp.dependency

import com.quameza.kmp.dependency.annotation.AppService

/**
 * Account service provided by the app layer.
 */
@AppService
interface AccountService {
    /**
     * Nullable, so callers must handle having no token.
     */
    fun getAccessToken(): String?

    suspend fun refreshToken(): Int
}
