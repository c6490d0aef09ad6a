/*
 * Holds one row's kind, title, red-dot flag and upload progress, which defaults to -1.
 */
package com.quameza.boosterpilot.features.about

internal data class SettingsMenuRowUi(
    val kind: SettingsMenuRowKind,
    val title: String,
    val hasRedDot: Boolean = false,
    val uploadProgress: Int = -1,
)
