/*
 * Shows each toast component from a flow as a common toast, mapping its position to a Gravity and
 * its extra icon string to a drawable.
 */
package com.quameza.boosterpilot.features.group.control

import android.view.Gravity

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.main.robotcontrol.ToastComponent
import com.quameza.boosterpilot.utils.CommonToast

import kotlinx.coroutines.flow.FlowCollector

/**
 * A stateless object, so one instance can serve every toast flow.
 */
object ToastCollector : FlowCollector<ToastComponent> {
    override suspend fun emit(value: ToastComponent) {
        val gravity = when (value.position) {
            ToastComponent.Position.Top -> Gravity.TOP
            ToastComponent.Position.Center -> Gravity.CENTER
            ToastComponent.Position.Bottom -> Gravity.BOTTOM
        }
        // Matching is exact and case-sensitive on success, warning and error; any other value
        // shows the toast without an icon.
        if (value.showExtraIcon == "success") {
            CommonToast.show(
                value.toastStr,
                R.drawable.ic_success,
                gravity
            )
        } else if (value.showExtraIcon == "warning") {
            CommonToast.show(
                value.toastStr,
                R.drawable.ic_warning,
                gravity
            )
        } else if (value.showExtraIcon == "error") {
            CommonToast.show(
                value.toastStr,
                R.drawable.ic_alert,
                gravity
            )
        } else {
            CommonToast.show(
                value.toastStr,
                gravity,
            )
        }
    }
}
