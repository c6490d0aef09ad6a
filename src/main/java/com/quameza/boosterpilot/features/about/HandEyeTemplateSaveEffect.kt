/*
 * Results of saving a hand-eye template: success carries the saved path, failure carries nothing.
 */
package com.quameza.boosterpilot.features.about

sealed interface HandEyeTemplateSaveEffect {
    data class Success(
        val savedPath: String,
    ) : HandEyeTemplateSaveEffect

    data object Failure : HandEyeTemplateSaveEffect
}
