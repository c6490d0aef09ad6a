/*
 * Wraps a single nullable OrchInfo, so an item can exist with no orchestration.
 */
package com.quameza.boosterpilot.features.orchestration.model

data class OrchItem (
    var orch: OrchInfo?
)
