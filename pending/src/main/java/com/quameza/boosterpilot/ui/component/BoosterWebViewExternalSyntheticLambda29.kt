/*
 * Dialog button listener that keeps an Activity and a text string, and passes them with the dialog
 * and the clicked button's index to BoosterWebView.onCheckAllPermissionsClick.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Activity
import android.content.DialogInterface

public final class BoosterWebViewExternalSyntheticLambda29 : DialogInterface.OnClickListener {
    public val text: String
    public val activity: Activity

    public constructor(activity: Activity, text: String) {
        this.text = text
        this.activity = activity
    }

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        BoosterWebView.onCheckAllPermissionsClick(this.text, this.activity, dialogInterface, i)
    }
}
