/*
 * Android platform helpers: a fixed platform name, screen height and width in dp from the current
 * Compose configuration (callable only inside composition), and a debug flag that is always false.
 */
package com.quameza.kmp

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

fun platform(): String = "Android"

@Composable
fun getScreenHeightDp(): Float {
    val configuration = LocalConfiguration.current
    return configuration.screenHeightDp.toFloat()
}

@Composable
fun getScreenWidthDp(): Float {
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp.toFloat()
}

fun isDebug(): Boolean = false
