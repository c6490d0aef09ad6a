/*
 * Shows one toast request as a fading overlay. A transition state keyed on the presentation state
 * follows its isVisible flag. The request's icon enum is mapped to a drawable painter, or to no
 * icon when it is null. CmpToast is wrapped in AnimatedVisibility with fades of equal length, and
 * its measured size is reported in dp.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_toast_error
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_toast_success
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_toast_warning
import com.quameza.kmp.api.ui.toast.CmpToastIcon
import org.jetbrains.compose.resources.painterResource

/**
 * Used for both the fade-in and the fade-out, converted to Int because tween takes milliseconds as
 * an Int.
 */
public const val CMP_TOAST_ANIMATION_DURATION_MILLIS: Long = 300L

@Composable
public fun CmpToastPresentation(
    state: CmpToastPresentationState,
    modifier: Modifier = Modifier,
    onSizeChange: ((widthDp: Dp, heightDp: Dp) -> Unit)? = null
) {
    // Keyed on state, so a new state object gets a new transition. Starting from false with the
    // target set to isVisible makes a visible toast fade in on its first composition instead of
    // appearing at once.
    val visibilityState = remember(state) {
        MutableTransitionState(false).apply {
            targetState = state.isVisible
        }
    }

    // Runs again whenever isVisible changes, so hide() moves the target to false and starts the
    // fade-out. AnimatedVisibility keeps the content composed until the exit finishes.
    LaunchedEffect(state.isVisible) {
        visibilityState.targetState = state.isVisible
    }

    // Used to turn the pixel sizes from onSizeChanged into dp.
    val density = LocalOriginalDensity.current
    val icon = when (state.request.icon) {
        null -> null
        CmpToastIcon.SUCCESS -> painterResource(Res.drawable.ic_toast_success)
        CmpToastIcon.WARNING -> painterResource(Res.drawable.ic_toast_warning)
        CmpToastIcon.ERROR -> painterResource(Res.drawable.ic_toast_error)
    }

    AnimatedVisibility(
        visibleState = visibilityState,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = CMP_TOAST_ANIMATION_DURATION_MILLIS.toInt())),
        exit = fadeOut(animationSpec = tween(durationMillis = CMP_TOAST_ANIMATION_DURATION_MILLIS.toInt()))
    ) {
        // Sizes are divided by the density, so 300 px at density 2 is reported as 150 dp.
        CmpToast(
            message = state.request.message,
            modifier = Modifier.onSizeChanged { size ->
                onSizeChange?.invoke(
                    with(density) { size.width.toDp() },
                    with(density) { size.height.toDp() }
                )
            },
            icon = icon,
            actionText = state.request.actionText,
            onAction = state.onActionClick
        )
    }
}
