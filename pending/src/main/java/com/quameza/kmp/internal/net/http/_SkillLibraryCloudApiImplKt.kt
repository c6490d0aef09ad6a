package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * The actual implementation of the [SkillLibraryCloudApi]
 */
public fun Ktorfit.createSkillLibraryCloudApi(): SkillLibraryCloudApi {
            // Each call returns a new instance that shares this Ktorfit's base URL and HTTP
            // client.
            return _SkillLibraryCloudApiImpl(
                baseUrl = this.baseUrl,
                httpClient = this.httpClient,
                converter = KtorfitConverterHelper(this)
            )
        }
