/*
 * Singleton callback taking a string and a View; it ignores both and does nothing.
 */
package com.quameza.boosterpilot.features.main.agent

import android.view.View

internal object AgentGridStringViewNoOp : Function2<String, View, Unit> {
    override fun invoke(
        string: String,
        view: View,
    ) {
    }
}
