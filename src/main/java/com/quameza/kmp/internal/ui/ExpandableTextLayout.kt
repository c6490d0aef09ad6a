/*
 * Holds text split into leading lines and a final line, plus an overflow flag.
 */
package com.quameza.kmp.internal.ui

internal data class ExpandableTextLayout(
    val prefixLines: List<String>,
    val lastLine: String,
    val isOverflowing: Boolean,
)
