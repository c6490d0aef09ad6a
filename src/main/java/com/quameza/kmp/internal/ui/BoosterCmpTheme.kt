/*
 * Wraps content in a Material 3 theme whose light or dark scheme follows the system, then rescales
 * LocalDensity so dp sizes track screen size. CustomDensity takes the smaller screen side, derives
 * a clamped factor against a 390dp base, and multiplies the density by it with fontScale fixed at
 * 1. The unscaled density stays reachable through LocalOriginalDensity.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.quameza.kmp.getScreenHeightDp
import com.quameza.kmp.getScreenWidthDp

/**
 * Reading this outside CustomDensity throws, since there is no default value.
 */
val LocalOriginalDensity = staticCompositionLocalOf<Density> {
    throw IllegalStateException("LocalOriginalDensity is not provided")
}

@Composable
fun BoosterCmpTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(),
        typography = Typography(),
    ) {
        CustomDensity(content)
    }
}

@Composable
fun CustomDensity(content: @Composable () -> Unit) {
    // Captured before overriding LocalDensity, so LocalOriginalDensity exposes the unscaled value.
    val originalDensity = LocalDensity.current
    val baseWidth = getScreenWidthDp()
    val baseHeight = getScreenHeightDp()

    // 使用较小的维度来适配
    val minDimension = if (baseWidth < baseHeight) baseWidth else baseHeight

    // 根据屏幕尺寸计算适配系数
    val scaleFactor = calculateScaleFactor(Dp(minDimension))

    // fontScale 固定为 1，只缩放 density 实现 DP 单位缩放
    val adaptedDensity = Density(
        density = originalDensity.density * scaleFactor,
        fontScale = 1f
    )

    CompositionLocalProvider(
        LocalOriginalDensity provides originalDensity,
        LocalDensity provides adaptedDensity,
        content = content
    )
}

/**
 * For example, a 360dp side gives 360/390 ≈ 0.923. The bounds equal 320/390 and 460/390, so sides
 * below 320dp or above 460dp scale as if they were exactly 320 or 460.
 */
private fun calculateScaleFactor(minScreenDimension: Dp): Float {
    // 设计稿基准宽度：390dp
    val designBaseWidth = 390f

    // 根据实际屏幕最小尺寸与设计稿基准宽度的比例计算缩放系数
    val scale = minScreenDimension.value / designBaseWidth

    // 添加限制：最小 0.82，最大 1.18
    return scale.coerceIn(0.82051283f, 1.1794872f)
}
