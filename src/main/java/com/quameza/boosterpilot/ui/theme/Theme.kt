package com.quameza.boosterpilot.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun BoosterPilotTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Read before the override below, so the screen's density factor is kept and only fontScale is
    // replaced.
    val baseDensity = LocalDensity.current
    
    val colorScheme = if (darkTheme) {
        darkColorScheme()
    } else {
        lightColorScheme()
    }

    // Keep the system density but pin the font scale to 1f so text does not
    // grow or shrink with the system font size setting.
    CompositionLocalProvider(
        LocalDensity provides Density(density = baseDensity.density, fontScale = 1f)
    ) {
        // With fontScale at 1f, default Typography sizes map one-to-one, e.g. 16.sp renders as
        // 16.dp.
        MaterialTheme(
            colorScheme = colorScheme,
            typography = Typography(),
            content = content
        )
    }
}

/**
 * A wrapper for dialogs to ensure they use the app's custom density and theme.
 * This keeps text in dialogs from rescaling when the system font size is changed.
 */
@Composable
fun BoosterThemeDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        // The theme is applied again inside the dialog so its content gets the pinned font scale
        // and the caller's dark or light choice.
        BoosterPilotTheme(darkTheme = darkTheme) {
            content()
        }
    }
}
