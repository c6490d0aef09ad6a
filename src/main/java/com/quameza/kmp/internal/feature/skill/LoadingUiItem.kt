package com.quameza.kmp.internal.feature.skill

/**
 * The skill library's full-screen loading overlay: [message] under a spinner, over a black layer of
 * [backgroundAlpha] that also swallows taps. Null in SkillViewModel.loadingUiItem hides it.
 */
data class LoadingUiItem(
    val message: String,
    val backgroundAlpha: Float = 0f,
)
