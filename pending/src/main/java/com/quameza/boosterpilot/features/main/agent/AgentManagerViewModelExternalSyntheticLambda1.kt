/*
 * Forwards a single argument to one of two static helpers, casting the four captured values and
 * the argument to the types that helper expects.
 */
package com.quameza.boosterpilot.features.main.agent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.quameza.boosterpilot.common.filetransport.FileTransportStatus

// Bundles two single-argument lambdas; lambdaId selects which one invoke() runs.
class AgentManagerViewModelExternalSyntheticLambda1(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val lambdaId: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        // lambdaId 0 routes to the transport-status handler, and every other value falls to the
        // offset handler; a capture of the wrong type throws ClassCastException at its cast.
        return when (lambdaId) {
            0 -> AgentManagerViewModel.transportStatusLambda(capture0 as AgentManagerViewModel, capture1 as String, capture2 as String, capture3 as String, obj as FileTransportStatus)
            else -> AgentInstalledComposeItem2_1.offsetLambda(capture0 as Function3<*, *, *, *>, capture1 as MutableState<*>, capture2 as MutableState<*>, capture3 as MutableState<*>, obj as Offset)
        }
    }
}
