/*
 * Holds two captured values and forwards them with the call argument to one of two functions
 * chosen by classId.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Context
import android.widget.ImageView
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavHostController
import com.quameza.boosterpilot.features.main.robotcontrol.AppAgent

// 按 classId 分派到对应的 lambda 实现。
class RobotStatusBarKtExternalSyntheticLambda1(val classId: Int, val firstCapture: Any?, val secondCapture: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // classId 0 needs a Context, AppAgent and ImageView; every other id takes the
        // NavHostController path, where the Function1 cast checks only the interface because
        // generic arguments are erased at runtime.
        return when (classId) {
            0 -> lambdaibzlDlzmqSdnVqAhElr_kzFKhkU(firstCapture as Context, secondCapture as AppAgent, p1 as ImageView)
            else -> lambdalwmjByZY2X5QvzyrxMfwpvgIJCU(firstCapture as NavHostController, secondCapture as Function1<Any?, Unit>, p1 as DisposableEffectScope)
        }
    }
}
