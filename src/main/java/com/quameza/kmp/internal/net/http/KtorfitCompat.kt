package com.quameza.kmp.internal.net.http

import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.reflect.TypeInfo

/**
 * The generated _XxxApiImpl classes call suspendRequest(httpClient, builder, typeInfo); ktorfit-lib 2.5.1
 * takes (TypeData, builder) and sends through the Ktorfit's own client, which is the same httpClient.
 */
internal suspend fun <T> KtorfitConverterHelper.suspendRequest(
    httpClient: HttpClient,
    requestBuilder: HttpRequestBuilder.() -> Unit,
    typeInfo: TypeInfo,
): T? = suspendRequest(TypeData.createTypeData(typeInfo.type.qualifiedName ?: "", typeInfo), requestBuilder)
