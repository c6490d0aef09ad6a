/*
 * Lets Ktorfit obtain AgentStoreApi through its ClassProvider interface, wired with the same base
 * URL, HTTP client and converter helper as createAgentStoreApi.
 */
package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "EXTENSION_SHADOWED_BY_MEMBER", "RedundantVisibilityModifier")
public class _AgentStoreApiProvider : ClassProvider<AgentStoreApi> {
    /**
     * Each call returns a fresh instance; nothing is cached here.
     */
    override fun create(_ktorfit: Ktorfit): AgentStoreApi =
            _AgentStoreApiImpl(
                _baseUrl = _ktorfit.baseUrl,
                _httpClient = _ktorfit.httpClient,
                _helper = KtorfitConverterHelper(_ktorfit)
            )
}
