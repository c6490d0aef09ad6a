/*
 * Supplies Ktorfit with a SkillLibraryCloudApi instance, building the generated implementation
 * from the Ktorfit instance's base URL, HTTP client and converter helper.
 */
package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _SkillLibraryCloudApiProvider : ClassProvider<SkillLibraryCloudApi> {
    override fun create(_ktorfit: Ktorfit): SkillLibraryCloudApi =
        _SkillLibraryCloudApiImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}
