/*
 * Builds an AgentStoreApi from a configured Ktorfit instance, handing its base URL and HTTP client
 * to _AgentStoreApiImpl.
 */
package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * The actual implementation of the [AgentStoreApi]
 */
public fun createAgentStoreApi(ktorfit: Ktorfit): AgentStoreApi {
            // Each call makes a new instance and a new converter helper.
            return _AgentStoreApiImpl(
                _baseUrl = ktorfit.baseUrl,
                _httpClient = ktorfit.httpClient,
                _helper = KtorfitConverterHelper(ktorfit)
            )
        }
