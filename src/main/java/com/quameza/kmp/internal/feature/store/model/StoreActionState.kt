/*
 * Closed set of store action states; only Progress carries data: a state string, an integer
 * progress value and a paused flag.
 */
package com.quameza.kmp.internal.feature.store.model

sealed interface StoreActionState {
    data object Install : StoreActionState
    data class Progress(val state: String, val progress: Int, val paused: Boolean) : StoreActionState
    data object Use : StoreActionState
    data object Upgrade : StoreActionState
}
