package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * The actual implementation of the [AgentStoreApi]
 */
public fun Ktorfit.createAgentStoreApi(): AgentStoreApi {
            // Reuses this Ktorfit's base URL and HTTP client for every request.
            return _AgentStoreApiImpl(
                baseUrl = this.baseUrl,
                httpClient = this.httpClient,
                converter = KtorfitConverterHelper(this)
            )
        }
