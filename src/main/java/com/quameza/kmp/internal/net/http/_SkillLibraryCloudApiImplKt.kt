/*
 * Builds a SkillLibraryCloudApi from a configured Ktorfit instance, so every request goes to that
 * instance's base URL through its HTTP client.
 */
package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * The actual implementation of the [SkillLibraryCloudApi]
 */
public fun createSkillLibraryCloudApi(ktorfit: Ktorfit): SkillLibraryCloudApi {
            return _SkillLibraryCloudApiImpl(
                _baseUrl = ktorfit.baseUrl,
                _httpClient = ktorfit.httpClient,
                _helper = KtorfitConverterHelper(ktorfit)
            )
        }
