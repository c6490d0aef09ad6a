/*
 * Holds generated images and a generating flag; selectedImage returns the first selected image, or
 * null.
 */
package com.quameza.kmp.api.feature.skill.ai

data class AiGenerateImageUiState(
    val imageList: List<AiGenerateImage> = emptyList(),
    val isGenerating: Boolean = false
) {
    val selectedImage: AiGenerateImage?
        get() = imageList.find { it.isSelected }
}
