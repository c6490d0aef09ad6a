/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, casting and forwarding each
 * value to it without type checks.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(
    private val function: Function1<*, *>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Unit>).invoke(value)
    }

    /**
     * Two adapters are equal when their wrapped functions are equal, so separate wrappers around
     * one function count as the same observer; hashCode uses the same delegate so the two stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
