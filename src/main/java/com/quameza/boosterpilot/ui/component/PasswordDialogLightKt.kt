/*
 * Opens a PasswordDialogLight titled with a robot name and shows the wrong-password toast
 * immediately. Each submission logs only the password length, shows loading, and three seconds
 * later shows the toast and hides loading.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import com.quameza.boosterpilot.utils.log.BLog

fun showPwdDialogLight(context: Context) {

    val dialog = PasswordDialogLight(context, object : PasswordDialogLight.OnFinishBtnClickListener {
        override fun onClick(dialog: PasswordDialogLight, pwd: String) {
            BLog.d("PasswordDialogLight","on pwd: ${pwd.length}")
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
