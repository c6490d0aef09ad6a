/*
 * Turns four single-argument callbacks into one function type. The target is captured at
 * construction and the argument arrives at invoke, and classId decides how both are cast and which
 * routine receives them: disposing an image loader, configuring a skill request, applying a
 * graphics layer or drawing an animated background.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import booster.agent.manager.SkillGetRequest
import coil3.ImageLoader
import kotlin.jvm.internal.Ref.FloatRef

public class SkillLibraryScreenKtExternalSyntheticLambda12(
    val classId: Int,
    val target: Any?,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (classId) {
            0 -> {
                disposeImageLoader(
                    this.target as ImageLoader,
                    value as DisposableEffectScope,
                )
            }

            // Only this case calls a method on target instead of passing target to a top-level
            // function.
            1 -> {
                (this.target as SkillIconResourceFetcher).configureRequest(
                    value as SkillGetRequest.Builder,
                )
            }

            2 -> {
                applyGraphicsLayer(
                    this.target as FloatRef,
                    value as GraphicsLayerScope,
                )
            }

            else -> {
                drawAnimatedBackground(
                    this.target as Animatable<*, *>,
                    value as DrawScope,
                )
            }
        }
    }
}
