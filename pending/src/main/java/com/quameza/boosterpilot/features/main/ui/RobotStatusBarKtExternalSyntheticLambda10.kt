/*
 * Forwards a captured onResult function together with the call argument to one of eight functions
 * chosen by classId, returning that function's result.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

// 按 classId 分派到对应的 lambda 实现。
class RobotStatusBarKtExternalSyntheticLambda10 (val onResult: (Any?) -> Any?, val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Ids 3 and 4 expect a Rect and the rest a LayoutCoordinates; any id above 6 or below 0
        // falls to else, and a wrong argument type throws ClassCastException.
        return when (classId) {
            0 -> lambdaY2YAKGws4C9xMBmcCf6OWFWHdAA(onResult, p1 as LayoutCoordinates)
            1 -> lambdaI7CS1PMlxprID04FkFyCZR2_twQ(onResult, p1 as LayoutCoordinates)
            2 -> lambdaHXXRi_YhMnhXADxIgJq87xwJR1w(onResult, p1 as LayoutCoordinates)
            3 -> lambdaf7xGxkZ04LtPfbUcnpq3O1gffeg(onResult, p1 as Rect)
            4 -> lambda7t3a0YyTWw_BE720_HWdvG_KqEU(onResult, p1 as Rect)
            5 -> lambdaIXq_jHJb_2BtFmTNzIgi7WT6qS0(onResult, p1 as LayoutCoordinates)
            6 -> lambdaa4jiPskUXUOBfDwE5C2GLfa92Vk(onResult, p1 as LayoutCoordinates)
            else -> lambdaTcw_3IKHjoN6jrYyW5lV6L27piU(onResult, p1 as LayoutCoordinates)
        }
    }
}
