/*
 * Holds an image's id, raw bytes, optional ImageBitmap and selection flag.
 */
package com.quameza.kmp.api.feature.skill.ai

import androidx.compose.ui.graphics.ImageBitmap

data class AiGenerateImage(
    val id: String,
    val bytes: ByteArray,
    val bitmap: ImageBitmap? = null,
    val isSelected: Boolean = false
)
