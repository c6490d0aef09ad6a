/*
 * Wraps one required Orch value under the key orch.
 */
package com.quameza.boosterpilot.features.orchestration.model

data class OrchRoot(
    val orch: Orch
)
