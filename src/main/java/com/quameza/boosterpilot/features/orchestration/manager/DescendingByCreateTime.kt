/*
 * Supplies a comparator for sorting OrchInfo lists.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

// Newest first: orders by create_time, descending.
class DescendingByCreateTime : Comparator<OrchInfo> {
    /**
     * Swapping the arguments to compareValues reverses its ascending order, so a larger
     * create_time sorts first.
     */
    override fun compare(a: OrchInfo, b: OrchInfo): Int = compareValues(b.create_time, a.create_time)
}
