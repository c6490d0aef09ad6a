/*
 * Base dialog with wrong-password, show-loading and hide-loading hooks that subclasses implement.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.content.Context

abstract class PwdDialog(context: Context) : Dialog(context) {

    abstract fun showPwWrong()
    abstract fun showLoading()
    abstract fun hideLoading()
}
