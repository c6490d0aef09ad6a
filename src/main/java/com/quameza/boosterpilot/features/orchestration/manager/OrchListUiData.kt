/*
 * Pairs a mutable OrchInfo list, empty by default, with a scrollTop flag defaulting false.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

class OrchListUiData(
    var list: List<OrchInfo> = emptyList(),
    var scrollTop : Boolean = false
)
