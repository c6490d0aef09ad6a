/*
 * Walks the ContextWrapper chain to the first ComponentActivity, and throws IllegalStateException
 * if the chain ends without finding one.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

internal fun Context.findComponentActivity(): ComponentActivity {
    var ctx: Context = this
    while (ctx is ContextWrapper) {
        if (ctx is ComponentActivity) return ctx
        ctx = ctx.baseContext
    }
    error("OrchEditorDialog requires a ComponentActivity in the Context chain")
}
