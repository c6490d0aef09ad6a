package com.quameza.kmp.internal.feature.skill.ai

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.quameza.kmp.api.feature.skill.ai.AiGenerateImage

/**
 * The picked AI icon shown as an editor's avatar, cropped to fill; nothing is drawn while the
 * image has no decoded bitmap yet.
 */
@Composable
fun AiGeneratedAvatarImage(
    image: AiGenerateImage,
    modifier: Modifier = Modifier,
) {
    val bitmap = image.bitmap ?: return
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
