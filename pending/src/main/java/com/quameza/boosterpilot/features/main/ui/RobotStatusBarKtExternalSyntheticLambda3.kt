/*
 * Forwards one MutableState and the call argument to one of eleven functions chosen by classId,
 * returning that function's result; every target receives the same state instance.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

// 按 classId 分派到对应的 lambda 实现。
class RobotStatusBarKtExternalSyntheticLambda3(val state: MutableState<Any?>, val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The argument type depends on the id: 0, 6 to 9 and else take a Rect, 1 to 3 a
        // LayoutCoordinates, 4 a Context and 5 an OrchInfo. A mismatch throws ClassCastException,
        // and any id outside 0 to 9 falls to the Rect target in else.
        return when (classId) {
            0 -> lambdaBaNsTJuRXD7UPnm13km8yPP4gM0(state, p1 as Rect)
            1 -> lambdaPwsIysplerMJ5bG4BYFysYcd5SA(state, p1 as LayoutCoordinates)
            2 -> lambdaBhtf8M9CHiaS6MAfjmCkXAWYlls(state, p1 as LayoutCoordinates)
            3 -> lambda7uZ593mDGG1qT798_hsGzE_oXeI(state, p1 as LayoutCoordinates)
            4 -> lambdan9ZSaRMn01TaxPw8QI0YyWfxM1I(state, p1 as Context)
            5 -> lambdarOUKYia13vvLvOeILkz9sL38fIU(state, p1 as OrchInfo)
            6 -> lambda1E382_Y4IIj3nanyF6TaMCtK1BM(state, p1 as Rect)
            7 -> lambdaD81WhagC9s7xNu7_6FWC7hrcOE4(state, p1 as Rect)
            8 -> lambda3hF0MS2iyG_KNA_M9A1HgX0KOnU(state, p1 as Rect)
            9 -> lambda9NVdoLlHOB5zz4WrUXVFhI8bViI(state, p1 as Rect)
            else -> lambdaPOvWyoP9zu8WvfidRU_as7H9ozI(state, p1 as Rect)
        }
    }
}
