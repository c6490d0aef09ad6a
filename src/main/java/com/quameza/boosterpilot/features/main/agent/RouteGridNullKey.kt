/*
 * Function that returns null for any argument, typed as nullable Void.
 */
package com.quameza.boosterpilot.features.main.agent

object RouteGridNullKey : Function1<Any, Void?> {
    override fun invoke(it: Any): Void? = null
}
