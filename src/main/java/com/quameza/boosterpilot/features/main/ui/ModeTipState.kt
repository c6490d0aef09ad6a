/*
 * Immutable tip description: text, an icon toggle and a background colour resource.
 */
package com.quameza.boosterpilot.features.main.ui

data class ModeTipState(
    val text: String,
    val showIcon: Boolean,
    val backgroundColorRes: Int,
)
