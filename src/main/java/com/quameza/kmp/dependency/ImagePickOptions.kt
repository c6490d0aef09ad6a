/*
 * Settings for ImagePickerService.pickImage; by default they ask for a square crop and JPEG at
 * quality 0.8.
 */
package com.quameza.kmp.dependency

data class ImagePickOptions(
    val allowsCrop: Boolean = true,
    val cropAspectRatio: Float = 1f,
    val maxWidth: Int = 0,
    val maxHeight: Int = 0,
    val outputFormat: ImageOutputFormat = ImageOutputFormat.Jpeg,
    val jpegQuality: Float = 0.8f,
)
