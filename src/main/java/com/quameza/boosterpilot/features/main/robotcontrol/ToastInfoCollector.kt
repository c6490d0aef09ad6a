package com.quameza.boosterpilot.features.main.robotcontrol

import android.view.Gravity

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.CommonToast

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, so one shared instance serves every collection.
 */
object ToastInfoCollector : FlowCollector<ToastComponent> {

    /**
     * Emits a value to this flow.
     *
     * If this [FlowCollector] is used concurrently, the implementation of this method
     * must be thread-safe, ensuring that calls to [emit] are safe to invoke concurrently.
     * throws When exception is thrown by this method in consuming scope,
     * it is propagated to the emitter at the currently suspended [emit].
     *
     * @param value the value to be emitted to this flow.
     */
    override suspend fun emit(value: ToastComponent) {
        // The when has no else branch, so a new Position value will not compile until it is mapped
        // here.
        val gravity = when (value.position) {
            ToastComponent.Position.Top -> Gravity.TOP
            ToastComponent.Position.Center -> Gravity.CENTER
            ToastComponent.Position.Bottom -> Gravity.BOTTOM
        }
        // Only the exact strings "success", "warning" and "error" add an icon; any other value
        // shows plain text.
        if (value.showExtraIcon == "success") {
            CommonToast.show(value.toastStr, R.drawable.ic_success, gravity)
        }
        else if (value.showExtraIcon == "warning") {
            CommonToast.show(value.toastStr, R.drawable.ic_warning, gravity)
        }
        else if (value.showExtraIcon == "error") {
            CommonToast.show(value.toastStr, R.drawable.ic_alert, gravity)
        }
        else {
            CommonToast.show(value.toastStr, gravity)
        }

    }
}
