/*
 * Base dialog declaring the same three hooks: wrong-password, show-loading and hide-loading.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.content.Context

abstract class PwdDialogLight(context: Context) : Dialog(context) {

    abstract fun showPwWrong()
    abstract fun showLoading()
    abstract fun hideLoading()
}
