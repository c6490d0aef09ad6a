/*
 * Implements AccountService by delegating to an AccountRepository that is fetched lazily from
 * Koin's global container on first use, so Koin must be started before either call.
 */
package com.quameza.boosterpilot.kmp

import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.kmp.dependency.AccountService
import org.koin.core.context.GlobalContext

class AndroidAccountService : AccountService {

    private val accountRepository: AccountRepository by lazy { GlobalContext.get().get() }

    override fun getAccessToken(): String? = accountRepository.accountInfo.accessToken

    override suspend fun refreshToken(): Int = accountRepository.refreshToken()
}
