/*
 * Two encodings for a picked image, chosen through ImagePickOptions.outputFormat.
 */
package com.quameza.kmp.dependency

enum class ImageOutputFormat {
    Jpeg,
    Png
}
