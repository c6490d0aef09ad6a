/*
 * Emits one install result to a collector by wrapping it in a one-element flow.
 */
package com.quameza.boosterpilot.features.ota

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<Boolean>.emitInstallResult(value: Boolean) {
    emitAll(flow { emit(value) })
}
