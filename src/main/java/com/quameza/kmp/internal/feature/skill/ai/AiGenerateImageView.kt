/*
 * Draws a row of 40 dp tiles: one clickable thumbnail for each generated image that has a decoded
 * bitmap, then at most one trailing tile. The caller owns the list, the selection and the
 * generating flag. Taps only report back through onSelectImage and onGenerateIcon, so nothing here
 * changes until the caller passes new values.
 */
package com.quameza.kmp.internal.feature.skill.ai

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_action_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_create_skill
import com.quameza.kmp.api.feature.skill.ai.AI_GENERATE_IMAGE_MAX_COUNT
import com.quameza.kmp.api.feature.skill.ai.AiGenerateImage
import org.jetbrains.compose.resources.painterResource

/**
 * The AI icon strip of the skill editor header: the generated icons (the selected one ringed),
 * then a generate button while fewer than [AI_GENERATE_IMAGE_MAX_COUNT] exist; a loading mark
 * stands in its place while a generation runs.
 */
@Composable
internal fun AiGenerateImageView(
    nodeList: List<AiGenerateImage>,
    isGenerating: Boolean,
    onGenerateIcon: () -> Unit,
    onSelectImage: (AiGenerateImage) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One shape serves the clip, the border and the generate tile's clip, so the selection ring
    // follows the same 8 dp corners as the clipped picture.
    val shape = RoundedCornerShape(8.dp)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Images without a bitmap are skipped here but still count in nodeList.size below; with a
        // cap of 3 and one of three images undecoded, two thumbnails show and no generate tile.
        nodeList.forEach { image ->
            val bitmap = image.bitmap ?: return@forEach
            // Unselected images keep a border of the same 2 dp width in a transparent color, so
            // moving the selection changes only the ring's color.
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(shape)
                    .border(2.dp, if (image.isSelected) Color(0xFF6357FB) else Color.Transparent, shape)
                    .clickable { onSelectImage(image) },
            )
        }
        when {
            // The loading mark takes priority over the generate tile at any count and is not
            // clickable, so no second generation can start from this row while one runs.
            isGenerating -> Image(
                painter = painterResource(Res.drawable.ic_action_loading),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            // The generate tile shows only below the cap; at or above it, with no generation
            // running, nothing follows the thumbnails.
            nodeList.size < AI_GENERATE_IMAGE_MAX_COUNT -> Box(
                modifier = Modifier.size(40.dp).clip(shape).clickable(onClick = onGenerateIcon),
                contentAlignment = Alignment.Center,
            ) {
                // The 24 dp icon sits centered in a 40 dp touch target that matches the
                // thumbnails.
                Image(
                    painter = painterResource(Res.drawable.ic_create_skill),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }
}
