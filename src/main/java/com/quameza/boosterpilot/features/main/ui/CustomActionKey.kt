package com.quameza.boosterpilot.features.main.ui

import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

private class CustomActionKey(
    private val items: List<OrchInfo>
) : (Int) -> Any? {
    // Every item shares the same (null) content type; the lookup still checks the index.
    override fun invoke(index: Int): Any? {
        // An index outside items throws here; the item itself is unused.
        items[index]
        // Every valid index yields null, so this value never distinguishes one item from another.
        return null
    }
}
