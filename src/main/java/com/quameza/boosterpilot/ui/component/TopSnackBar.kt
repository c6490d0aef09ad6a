/*
 * Shows a short-lived, non-focusable dialog pinned to the top of the activity, with an icon, a
 * message and an optional action button. Only one dialog is tracked at a time, in
 * topNotificationDialog. A new request is skipped while one is showing, unless forceUpdate
 * dismisses the old one first. Each show starts a timed coroutine in the activity's lifecycleScope
 * that slides the dialog out and then dismisses it. The tracked reference and its timer job are
 * cleared only when the dialog being dismissed is still the tracked one.
 */
package com.quameza.boosterpilot.ui.component

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopSnackBar(
    private val activity: ComponentActivity
) {

    /**
     * The dialog tracked as on screen; null when none is shown or after it has been dismissed.
     */
    private var topNotificationDialog: Dialog? = null
    /**
     * Pending auto-dismiss coroutine for the tracked dialog; it is cancelled when that dialog is
     * dismissed or a new one is shown.
     */
    private var autoDismissJob: Job? = null

    fun showTopNotification(iconRes: Int = R.drawable.ic_snack_success_tip, msg: String, forceUpdate: Boolean = false, actionText: String? = null, onActionClick: (() -> Unit)? = null) {
        // A showing dialog blocks a new one unless forceUpdate is true, in which case the old
        // dialog is dismissed at once, without the slide-out animation.
        if (topNotificationDialog?.isShowing == true) {
            if (forceUpdate) {
                BLog.d(TAG, "showTopNotification: dialog is showing, dismiss it")
                dismissTopNotification()
            } else {
                BLog.d(TAG, "showTopNotification: dialog is showing, skip")
                return
            }
        }

        // Any exception while building or showing the dialog is logged and swallowed, so callers
        // get no signal of failure.
        try {
            // 创建自定义Dialog
            val dialog = Dialog(activity, R.style.TopNotificationDialogStyle)
            dialog.setContentView(R.layout.top_notification_layout)

            // 设置Dialog属性
            val window = dialog.window
            if (window != null) {
                // 设置Dialog位置在顶部
                window.setGravity(Gravity.TOP)
                // 设置Dialog大小根据内容自适应
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                // 设置 Dialog 不可获取焦点，避免抢占底部页面焦点
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                // 移除底下的黑色背景层
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }

            // 设置Dialog可取消
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            dialog.show()

            // Stored after show() so the dismiss paths and the timer check can compare against
            // this exact instance.
            topNotificationDialog = dialog

            // 显示Dialog时添加动画
            val slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top)
            dialog.findViewById<View>(android.R.id.content)?.startAnimation(slideInAnim)

            // 设置自定义布局中的内容
            val notificationIcon = dialog.findViewById<ImageView>(R.id.notificationIcon)
            notificationIcon?.setImageResource(iconRes)

            val notificationContent = dialog.findViewById<TextView>(R.id.notificationContent)
            notificationContent?.text = msg

            // 设置 action 按钮
            val actionContainer = dialog.findViewById<View>(R.id.notificationActionContainer)
            val actionTextView = dialog.findViewById<TextView>(R.id.notificationActionText)

            // Null or blank action text hides the container and clears its listener; otherwise a
            // tap dismisses the dialog first and then runs onActionClick.
            if (!actionText.isNullOrBlank()) {
                actionContainer?.visibility = View.VISIBLE
                actionTextView?.text = actionText
                actionContainer?.setOnClickListener {
                    dismissTopNotification()
                    onActionClick?.invoke()
                }
            } else {
                actionContainer?.visibility = View.GONE
                actionContainer?.setOnClickListener(null)
            }

            // Cancels any leftover timer before this dialog's own timer starts.
            autoDismissJob?.cancel()
            // 自动隐藏
            autoDismissJob = activity.lifecycleScope.launch {
                // The slide-out starts at 3000 ms and its own 300 ms wait follows, so the window
                // closes about 3.3 s after show.
                delay(3000)
                // Identity check: if a forced update or a tap has already replaced or cleared this
                // dialog, the timer does nothing.
                if (topNotificationDialog == dialog) {
                    dismissTopNotificationWithAnimation(dialog)
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to show top notification", e)
        }
    }


    /**
     * Shared state is cleared only if the given dialog is the tracked one, so dismissing a stale
     * dialog leaves a newer dialog's timer intact. The callback runs after dismiss and is skipped
     * if dismiss throws.
     */
    private fun dismissTopNotification(dismissDialog: Dialog?,callback: () -> Unit = {}) {
        BLog.d(TAG, "dismissTopNotification")
        try {

            if (dismissDialog == topNotificationDialog) {
                autoDismissJob?.cancel()
                autoDismissJob = null
                topNotificationDialog = null
            }
            dismissDialog?.dismiss()
            callback()
        } catch (e: Exception) {
            BLog.e(TAG, "Failed to dismiss top notification", e)
        }
    }

    /**
     * With a null dialog this falls through to an immediate dismiss of whatever is tracked.
     */
    private fun dismissTopNotificationWithAnimation(dialog: Dialog? = topNotificationDialog) {
        if (dialog != null) {
            val slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out_top)
            dialog.findViewById<View>(android.R.id.content)?.startAnimation(slideOutAnim)

            // 延迟取消，确保动画播放完成
            activity.lifecycleScope.launch {
                delay(300)
                dismissTopNotification(dialog)
            }
        } else {
            dismissTopNotification()
        }
    }

    /**
     * Dismisses the currently tracked dialog with no animation; with nothing tracked it only
     * resets the state and runs the callback.
     */
    fun dismissTopNotification(callback: () -> Unit = {}) {
        dismissTopNotification(topNotificationDialog,callback)
    }

    companion object {
        private const val TAG = "TopSnackBar"
    }

}
