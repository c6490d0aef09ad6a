/*
 * Pairs text with consumedCount as a value with structural equality.
 */
package com.quameza.kmp.internal.ui

internal data class LineFitResult(
    val text: String,
    val consumedCount: Int,
)
