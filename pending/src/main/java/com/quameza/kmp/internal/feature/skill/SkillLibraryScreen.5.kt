package com.quameza.kmp.internal.feature.skill

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_action_loading
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_no_cloud_skill
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_empty_selection
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

// Fades an action icon's layer to [alpha] and clips it to a circle.
private fun GraphicsLayerScope.skillActionIconLayer(
    alpha: Float,
) {
    this.alpha = alpha
    shape = CircleShape
    clip = true
}

@Composable
private fun SkillActionLoadingRing(
    modifier: Modifier = Modifier,
) {
    val transition = rememberInfiniteTransition(label = "skillActionLoadingRing")
    // One full turn every 2000 ms at constant speed. Restarting from 0 shows no jump because 0 and
    // 360 degrees look the same.
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 2000,
                easing = LinearEasing,
            ),
            repeatMode = RepeatMode.Restart,
        ),
        label = "skillActionLoadingRotation",
    )
    Image(
        painter = painterResource(Res.drawable.ic_action_loading),
        contentDescription = null,
        modifier = modifier
            .requiredSize(SkillLibraryDimensions.actionRingSize)
            .rotate(angle),
        contentScale = ContentScale.FillBounds,
    )
}

@Composable
private fun SkillActionName(
    name: String,
    enabled: Boolean = true,
) {
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .height(SkillLibraryDimensions.itemNameHeight)
            .alpha(if (enabled) 1f else 0.25f),
        color = SkillLibraryColors.primaryText,
        fontSize = 12.sp,
        lineHeight = 17.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun SkillActionSelectedRing(
    modifier: Modifier = Modifier,
) {
    Canvas(
        modifier = modifier.requiredSize(SkillLibraryDimensions.actionRingSize),
    ) {
        val stroke = 2.dp.toPx()
        // The radius is pulled in by half the stroke so the whole stroke stays inside the canvas.
        // For a 40px canvas and a 4px stroke, the radius is 18 and the outer edge sits at 20.
        drawCircle(
            color = Color.White,
            radius = (size.minDimension - stroke) / 2f,
            style = Stroke(width = stroke),
        )
    }
}

@Composable
private fun SkillActionStateRing(
    selected: Boolean,
    executionState: Int,
    selectionRing: SkillSelectionRing?,
    modifier: Modifier = Modifier,
) {
    val elapsedTimeMs = selectionRing?.elapsedTimeMs
    val totalRunningTimeMs = selectionRing?.totalRunningTimeMs
    // Keyed on both timings, so a ring with new timings starts unfinished again. With no ring both
    // sides are 0, so the flag starts true. With elapsed 1500 and total 3000 it starts false.
    val progressFinished = remember(elapsedTimeMs, totalRunningTimeMs) {
        mutableStateOf((elapsedTimeMs ?: 0L) >= (totalRunningTimeMs ?: 0L))
    }
    when {
        // Selection wins over any execution state and shows the spinning ring instead.
        selected -> {
            SkillActionLoadingRing(modifier = modifier)
        }

        // The progress ring is drawn only while running with a positive total. Once onFinished
        // sets the flag, this branch is skipped and the static ring below is drawn.
        executionState == 1 && selectionRing != null && (totalRunningTimeMs ?: 0L) > 0L && !progressFinished.value -> {
            SkillActionExecutingProgressRing(
                ring = selectionRing,
                onFinished = { progressFinished.value = true },
                modifier = modifier,
            )
        }

        // Any state other than 1 matches no branch, so no ring is drawn.
        executionState == 1 -> {
            SkillActionSelectedRing(modifier = modifier)
        }
    }
}

@Composable
private fun SkillLibraryEmptyState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(33.dp))
        Image(
            painter = painterResource(Res.drawable.ic_no_cloud_skill),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
        Spacer(Modifier.height(23.dp))
        Text(
            text = stringResource(Res.string.skill_library_empty_selection),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            maxLines = 1,
        )
    }
}
