/*
 * One touch listener shared by BoosterWebView, ChangeRobotModeDialog and PasswordDialogLight:
 * classId picks the owner type whose static touch handler gets the event, and that handler's
 * Boolean is returned as the consumed flag.
 */
package com.quameza.boosterpilot.ui.component

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

public final class BoosterWebViewExternalSyntheticLambda32 : View.OnTouchListener {
    public val classId: Int
    public val owner: KeyEvent.Callback

    public constructor(owner: KeyEvent.Callback, classId: Int) {
        this.classId = classId
        this.owner = owner
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val i = this.classId
        val callback = this.owner
        // The owner is typed only as KeyEvent.Callback, so its real type must match classId (0, 1,
        // else) or the cast throws.
        when (i) {
            0 -> return BoosterWebView.onBoosterTouch(callback as BoosterWebView, view, motionEvent)
            1 -> return ChangeRobotModeDialog.onDialogTouch(callback as ChangeRobotModeDialog, view, motionEvent)
            else -> return PasswordDialogLight.onDialogTouch(callback as PasswordDialogLight, view, motionEvent)
        }
    }
}
