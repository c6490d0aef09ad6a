/*
 * Holds the inputs of the web-content card (text, two state holders, an enabled flag and a link
 * callback) and hands them to webContentCardContent whenever it is called with a layout scope, a
 * composer and an int. The stored values never change after construction, so each call forwards
 * the same five values along with that call's three arguments.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

@Suppress("all")
class AgentSettingsHubSlideDialogKtExternalSyntheticLambda0 : Function3<Any?, Any?, Any?, Any?> {
    val content: String
    val loadingState: State<*>
    val heightState: State<*>
    val enabled: Boolean
    val onOpenLink: Function1<*, *>

    /**
     * Takes MutableState arguments but keeps them in State-typed fields, so this class itself only
     * exposes them for reading.
     */
    constructor(content: String, loadingState: MutableState<*>, heightState: MutableState<*>, enabled: Boolean, onOpenLink: Function1<*, *>) {
        this.content = content
        this.loadingState = loadingState
        this.heightState = heightState
        this.enabled = enabled
        this.onOpenLink = onOpenLink
    }

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // The arguments must arrive in the order scope, composer, int; any other order or type
        // fails these casts with ClassCastException.
        val scope = obj as BoxWithConstraintsScope
        val composer = obj2 as Composer
        val intValue = obj3 as Int
        return webContentCardContent(this.content, this.loadingState, this.heightState, this.enabled, this.onOpenLink, scope, composer, intValue)
    }
}
