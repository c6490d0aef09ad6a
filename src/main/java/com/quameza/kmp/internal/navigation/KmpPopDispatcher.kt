/*
 * Returns to a page's Activity and hands it the inclusive flag, the result JSON and the close
 * reason as intent extras.
 */
package com.quameza.kmp.internal.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quameza.kmp.internal.model.BridgeResult

/**
 * Any code reading the pop options must use these same keys.
 */
const val EXTRA_POP_INCLUSIVE = "booster_kmp.extra.POP_INCLUSIVE"
const val EXTRA_POP_RESULT_JSON = "booster_kmp.extra.POP_RESULT_JSON"
const val EXTRA_POP_REASON = "booster_kmp.extra.POP_REASON"

/**
 * Dispatch popUpTo: start target Activity with CLEAR_TOP + SINGLE_TOP,
 * passing the pop parameters as extras.
 */
fun dispatchPopUpTo(
    context: Context,
    route: KmpPageRoute,
    inclusive: Boolean,
    resultJson: String?,
    closeReason: KmpPageCloseReason
): BridgeResult {
    val intent = Intent(context, route.activityClass()).apply {
        addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
            or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // Starting an Activity from a non-Activity context such as an Application throws unless
        // NEW_TASK is set.
        if (context !is Activity) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        putExtra(EXTRA_POP_INCLUSIVE, inclusive)
        putExtra(EXTRA_POP_RESULT_JSON, resultJson)
        // The close reason travels as its enum constant name, so renaming a constant changes the
        // value sent.
        putExtra(EXTRA_POP_REASON, closeReason.name)
    }
    context.startActivity(intent)
    return BridgeResult.ok()
}
