/*
 * Opens a PasswordDialog with a robot name in its hint and the wrong-password state already shown.
 * Each submission logs, shows loading, and three seconds later shows the wrong-password state
 * again and hides loading.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import com.quameza.boosterpilot.utils.log.BLog

fun show(context: Context) {

    val dialog = PasswordDialog(context, object : PasswordDialog.OnFinishBtnClickListener {
        override fun onClick(dialog: PasswordDialog, pwd: String) {
            BLog.d("PasswordDialog","password submitted")
            dialog.showLoading()

            // Posting through the input view runs the delayed step on the UI thread.
            dialog.binding.etPassword.postDelayed({
                dialog.showPwWrong()
                dialog.hideLoading()
            }, 3000)

        }
    })

    dialog.setRobotName("booster ssss")
    dialog.show()
    dialog.showPwWrong()

}
