/*
 * Compares pairs by their Int first value with the arguments swapped, so keys 4 and 6 sort as 6,
 * 4.
 */
package com.quameza.boosterpilot.features.group.control

class ErrorTipPairComparator : Comparator<Pair<Int, *>> {
    // 按key从大到小排序
    override fun compare(o1: Pair<Int, *>, o2: Pair<Int, *>) =
        compareValues(o2.first, o1.first)
}
