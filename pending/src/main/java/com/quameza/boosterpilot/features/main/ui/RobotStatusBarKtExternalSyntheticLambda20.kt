/*
 * Forwards a captured value, a Modifier, changed and defaults, plus the Composer and Int from
 * invoke, to one of two functions chosen by classId.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// 按 classId 分派到对应的 lambda 实现。
class RobotStatusBarKtExternalSyntheticLambda20 (val captured: Any?, val modifier: Modifier, val changed: Int, val defaults: Int, val classId: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // captured is cast to ModeTipState for id 0 and to a function type otherwise, so it has to
        // match the id it was created with.
        return when (classId) {
            0 -> lambda1Io7quvGnZY_w1XDYIKXcSWD1ZA(
                captured as ModeTipState,
                modifier,
                changed,
                defaults,
                p1 as Composer,
                p2 as Int
            )
            else -> lambdayg67LCrh7DnbaHSY3Ta5WWFian4(captured as (Any?) -> Any, modifier, changed, defaults, p1 as Composer, p2 as Int)
        }
    }
}
