package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_skill_network_unavailable
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_cloud_network_unavailable
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_network_retry
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

private val SkillLibraryBackground = Color(0xFFFFFFFF)
private val SkillLibraryHotTabBackground = Color(0xFFFFEDED)
private val SkillLibraryFirstRowHighlight = Color(0xFFFFEDED)

private object SkillLibraryColors {
    val materialDesign = GlClawColorTokens.borderColorFramework
    val buy = GlClawColorTokens.buttonBackgroundTextButton
    val networkdUnavailableText = GlClawColorTokens.textTertiary
}


/**
 * Shows a centred image, message and retry button. onRetry runs on every tap, with no debounce
 * here.
 */
@Composable
private fun SkillLibraryNetworkUnavailable(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sizes this outer Box, and the column is centred inside it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The text below carries the message, so the image has no content description.
            Image(
                painter = painterResource(Res.drawable.ic_skill_network_unavailable),
                contentDescription = null,
                modifier = Modifier.size(98.dp),
            )
            Spacer(Modifier.height(8.dp))
            // With maxLines = 1, a long translation is cut off instead of pushing the button down.
            Text(
                text = stringResource(Res.string.skill_cloud_network_unavailable),
                color = SkillLibraryColors.networkdUnavailableText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1,
            )
            Spacer(Modifier.height(32.dp))
            // RoundedCornerShape(40.dp) is larger than half the 42dp height, so the corners are
            // clamped to 21dp and the button is a full pill. Clipping before background makes the
            // dark fill follow that shape.
            Box(
                modifier = Modifier
                    .size(width = 126.dp, height = 42.dp)
                    .clip(RoundedCornerShape(40.dp))
                    .background(Color(0xFF0F0F0F))
                    // Retry button without a press indication
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onRetry,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The button is a fixed 126x42dp, so longer text is cut to one line.
                Text(
                    text = stringResource(Res.string.skill_library_network_retry),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
        }
    }
}
