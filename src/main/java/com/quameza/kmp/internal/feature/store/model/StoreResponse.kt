/*
 * Holds one decoded store page; every field has a default, so a missing items key gives null and a
 * missing pagination gives page 1 of 1, size 20, total 0.
 */
package com.quameza.kmp.internal.feature.store.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the agent store: data of GET api/v1/agent/store/.
 */
@Serializable
data class StoreResponse(
    @SerialName("items")
    val itemList: List<StoreItem>? = null,
    val pagination: StorePagination = StorePagination(),
)

@Serializable
data class StorePagination(
    val page: Int = 1,
    @SerialName("page_size")
    val pageSize: Int = 20,
    val total: Int = 0,
    @SerialName("total_pages")
    val totalPages: Int = 1,
)
