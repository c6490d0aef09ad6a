package com.quameza.kmp.internal.feature.skill

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import booster.agent.manager.SkillSummary
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_default_icon
import com.quameza.kmp.dependency.PlatformService
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.currentKoinScope

@Composable
private fun SkillActionExecutingProgressRing(
    ring: SkillSelectionRing,
    onAnimationFinished: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is drawn while the total running time is unknown.
    val totalRunningTimeMs = ring.totalRunningTimeMs ?: return
    // A missing elapsed time counts as just started, and negative values count as zero.
    val elapsedTimeMs = ring.elapsedTimeMs ?: 0L
    val elapsedTimeMsSafe = elapsedTimeMs.coerceAtLeast(0L)
    val startProgress = (elapsedTimeMsSafe.toFloat() / totalRunningTimeMs.toFloat())
        .coerceIn(0f, 1f)
    // Clamped because tween takes an Int duration. An elapsed time past the total gives 0.
    val remainingTimeMs = (totalRunningTimeMs - elapsedTimeMsSafe)
        .coerceAtLeast(0L)
        .coerceAtMost(Int.MAX_VALUE.toLong())
        .toInt()
    // Keyed on both times, so any new report replaces the Animatable and the ring jumps to the
    // reported position instead of continuing the old run.
    val progress = remember(elapsedTimeMsSafe, totalRunningTimeMs) {
        Animatable(startProgress)
    }

    // Runs again under the same keys. The linear tween over the remaining time ends at full
    // exactly when the total time is used up. For example, total 10000 ms and elapsed 4000 ms
    // start at 0.4 and animate for 6000 ms.
    LaunchedEffect(elapsedTimeMsSafe, totalRunningTimeMs) {
        // The time is already used up, so the ring fills at once and finish is reported without
        // animating.
        if (remainingTimeMs <= 0) {
            progress.snapTo(1f)
            onAnimationFinished()
            return@LaunchedEffect
        }

        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = remainingTimeMs,
                easing = LinearEasing
            )
        )
        // Only reached when the animation completes. If the keys change first, the coroutine is
        // cancelled and this callback is skipped.
        onAnimationFinished()
    }

    Canvas(
        modifier = modifier.requiredSize(SkillLibraryDimensions.actionRingSize)
    ) {
        val strokeWidth = 2.dp.toPx()
        // Inset by half the stroke so the stroke stays inside the canvas and is not clipped.
        val inset = strokeWidth / 2f
        drawArc(
            color = Color.White,
            startAngle = 90f,
            sweepAngle = 360f * progress.value.coerceIn(0f, 1f),
            useCenter = false,
            topLeft = Offset(inset, inset),
            size = Size(size.width - strokeWidth, size.height - strokeWidth),
            style = Stroke(width = strokeWidth)
        )
    }
}

@Composable
private fun SkillActionIcon(
    kind: SkillIconKind,
    summary: SkillSummary? = null,
    selected: Boolean? = null,
    enabled: Boolean = true,
    imageLoader: ImageLoader? = null
) {
    val scope = currentKoinScope()
    val platformService = remember(scope) { scope.get<PlatformService>() }
    Box(
        modifier = Modifier
            .size(SkillLibraryDimensions.iconSize)
            .background(
                color = Color.White.copy(alpha = 0.12f),
                shape = CircleShape
            )
            .graphicsLayer {
                // Disabled takes precedence over selected. A null selected counts as not selected.
                alpha = when {
                    !enabled -> 0.25f
                    selected == true -> 0.5f
                    else -> 1f
                }
            },
        contentAlignment = Alignment.Center
    ) {
        when (kind) {
            SkillIconKind.Create -> CreateSkillIcon()
            SkillIconKind.Default -> {
                val iconName = summary?.iconName.orEmpty()
                if (iconName.isNotBlank()) {
                    // An image loader must be passed whenever the icon name is not blank, or
                    // checkNotNull throws.
                    AsyncImage(
                        model = SkillIconResource(
                            skillId = summary?.id.orEmpty(),
                            iconName = iconName
                        ),
                        contentDescription = null,
                        imageLoader = checkNotNull(imageLoader),
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Falls back to the default label when the summary is null or its display
                        // name is empty.
                        Text(
                            text = summary?.displayName(platformService.appLanguage)
                                ?.takeIf { it.isNotEmpty() }
                                ?: stringResource(Res.string.skill_library_default_icon),
                            modifier = Modifier.padding(horizontal = 10.dp),
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
