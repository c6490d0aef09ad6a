/*
 * Keeps an AppAgent and a changed value and forwards them, plus the Composer and Int given to
 * invoke, to one of two functions.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.Composer
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

// 按 classId 分派到对应的 lambda 实现。
class RobotStatusBarKtExternalSyntheticLambda2 (val responder: AppAgent, val changed: Int, val classId: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Only classId 0 selects the first target; any other value takes the second.
        return when (classId) {
            0 -> lambdaz1VzyWb1khngFOFolPaSEw_Gxo0(
                responder,
                changed,
                p1 as Composer,
                p2 as Int
            )
            else -> lambdaDRc5zVas_GeZKMLF5StFHVXNqIM(responder, changed, p1 as Composer, p2 as Int)
        }
    }
}
