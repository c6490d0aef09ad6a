package com.quameza.kmp.internal.ui

/**
 * Holds the leading lines, the final line kept apart from them, and an overflow flag.
 */
private data class ExpandableTextLayout(
    val prefixLines: List<String>,
    val lastLine: String,
    val isOverflowing: Boolean,
)
