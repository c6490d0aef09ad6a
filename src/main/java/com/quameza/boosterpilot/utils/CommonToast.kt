/*
 * Shows a short message in a small untitled Dialog that closes itself after a delay, like a toast
 * that can also have an icon, a background, a text color, a position and a click listener. Each
 * instance inflates its layout once, and the setters return the same instance so they can be
 * chained before show(). The static overloads build a new instance for each message; those without
 * a Context take the activity from BaseActivityManager.topActivity and work on its UI thread.
 * show() moves to the main looper, and showInternal() shows the dialog and schedules a dismissal
 * Runnable on a main-thread Handler. isShowing and dismissRunnable are the shared state that stop
 * a re-show or an early dismiss() from leaving an old timer running.
 */
package com.quameza.boosterpilot.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.global.BaseActivityManager

/**
 * 通用吐司工具类
 * 注意：使用自定义布局时，必须保留 id 为 toast_message 的 TextView 和 toast_icon 的 ImageView，
 * 且它们必须在 Dialog 的显示范围内
 * 灵活调整吐司背景和位置，也兼容xml 中调整
 */
class CommonToast(private val context: Context, private val layoutResId: Int = R.layout.toast_common) {
    /**
     * Every overload here creates and shows a new CommonToast at once, so the caller keeps no
     * reference and cannot dismiss it early.
     */
    companion object {
        /**
         * 显示普通吐司
         * @param context android.content调用
         * @param message 消息内容
         */
        @JvmStatic
        fun show(context: Context, message: CharSequence) {
            CommonToast(context)
                .setMessage(message)
                .show()
        }

        /**
         * 显示带图标的吐司
         * @param context android.content调用
         * @param message 消息内容
         * @param iconRes 图标资源ID
         */
        @JvmStatic
        fun show(context: Context, message: CharSequence, iconRes: Int) {
            CommonToast(context)
                .setMessage(message)
                .setIcon(iconRes)
                .show()
        }

        /**
         * 显示自定义位置的吐司
         * @param context android.content调用
         * @param message 消息内容
         * @param backgroundRes 背景资源ID
         * @param gravity 位置，可选值如 Gravity.TOP, Gravity.CENTER 等
         */
        @JvmStatic
        fun show(context: Context, message: CharSequence, backgroundRes: Int, gravity: Int) {
            CommonToast(context)
                .setMessage(message)
                .setBackground(backgroundRes)
                .setGravity(gravity)
                .show()
        }

        /**
         * 显示自定义位置的吐司
         * @param context android.content调用
         * @param message 消息内容
         * @param iconRes 图标资源ID
         * @param backgroundRes 背景资源ID
         * @param gravity 位置，可选值如 Gravity.TOP, Gravity.CENTER 等
         */
        @JvmStatic
        fun show(context: Context, message: CharSequence, iconRes: Int, backgroundRes: Int, gravity: Int) {
            CommonToast(context)
                .setMessage(message)
                .setIcon(iconRes)
                .setBackground(backgroundRes)
                .setGravity(gravity)
                .show()
        }

        /**
         * 显示普通吐司，不需要传activity
         * @param message 消息内容
         */
        fun show(message: CharSequence) {
            // If topActivity gives null, the message is dropped without notice; otherwise the
            // toast is built and shown on that activity's UI thread.
            val  activity = BaseActivityManager.topActivity.get()
            activity?.let {
                it.runOnUiThread {
                    show(it, message)
                }
            }
        }

        /**
         * 显示自定义位置的吐司，不需要传activity
         * @param message 消息内容
         * @param gravity 位置，可选值如 Gravity.TOP, Gravity.CENTER 等
         */
        fun show(message: CharSequence, gravity: Int) {
            val  activity = BaseActivityManager.topActivity.get()
            activity?.let {
                it.runOnUiThread {
                    CommonToast(it)
                        .setMessage(message)
                        .setGravity(gravity)
                        .show()
                }
            }
        }

        /**
         * message is a string resource ID, not text, and durationMillis replaces the 1500 ms
         * default for this toast only.
         */
        fun show(message: Int, durationMillis: Int = 1500) {
            val  activity = BaseActivityManager.topActivity.get()
            activity?.let {
                it.runOnUiThread {
                    CommonToast(it)
                        .setMessage(message)
                        .setDuration(durationMillis)
                        .show()
                }
            }
        }

        /**
         * 显示白色背景、黑色文字的带图标吐司，不需要传activity
         * @param message 消息内容
         * @param iconRes 图标资源ID
         * @param gravity 位置，可选值如 Gravity.TOP, Gravity.CENTER 等
         */
        @JvmStatic
        fun show(message: CharSequence, iconRes: Int, gravity: Int) {
            val  activity = BaseActivityManager.topActivity.get()
            activity?.let {
                // Only a gravity exactly equal to TOP or BOTTOM gets a 40-pixel offset from that
                // edge. A combined value such as Gravity.TOP or Gravity.CENTER_HORIZONTAL is not
                // equal to TOP, so it gets 0.
                val y = if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
                    40
                } else {
                    0
                }

                it.runOnUiThread {
                    CommonToast(it)
                        .setMessage(message)
                        .setIcon(iconRes)
                        .setBackground(R.drawable.a_bg_radiu82_white)
                        .setTextColor(Color.BLACK)
                        .setGravity(gravity, yOffset = y)
                        .show()
                }
            }
        }
    }

    /**
     * Because it cannot be cancelled by the back key or by an outside touch, the dialog closes
     * only through dismiss() or the timer.
     */
    private val dialog = Dialog(context, R.style.TransparentDialog).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    // 确保 dialogView 初始化后不为 null
    private val dialogView: View = LayoutInflater.from(context).inflate(layoutResId, null)

    /**
     * The !! makes the constructor throw if the layout lacks toast_message or toast_icon, so any
     * custom layoutResId must contain both IDs.
     */
    private val messageView: TextView = dialogView.findViewById<TextView>(R.id.toast_message)!!
    private val iconView: ImageView = dialogView.findViewById<ImageView>(R.id.toast_icon)!!
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The duration is in milliseconds and is read only when showInternal schedules the dismissal.
     */
    private var duration = 1500
    // 记录关闭定时器的Runnable，便于取消操作
    private var dismissRunnable: Runnable? = null
    private var isShowing = false

    init {
        dialog.setContentView(dialogView)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                // With these flags, touches outside the toast pass through to the window behind
                // it, and the toast never takes input focus.
                flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            }
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is the default position; setGravity later replaces it together with the x and y
            // offsets.
            setGravity(Gravity.CENTER)
        }
    }

    fun setMessage(message: CharSequence): CommonToast {
        messageView.text = message
        return this
    }

    fun setMessage(@StringRes resId: Int): CommonToast {
        messageView.setText(resId)
        return this
    }

    fun setIcon(@DrawableRes resId: Int): CommonToast {
        // The icon is made visible here, and no setter hides it again, so without this call its
        // visibility comes from the layout.
        iconView.visibility = View.VISIBLE
        iconView.setImageResource(resId)
        return this
    }

    /**
     * 设置背景
     */
    fun setBackground(@DrawableRes resId: Int): CommonToast {
        // The drawable goes on the inflated root view, not on the dialog window, which stays
        // transparent.
        context.getDrawable(resId)?.let {
            dialogView.background = it
        }
        return this
    }

    fun setTextColor(@ColorInt color: Int): CommonToast {
        messageView.setTextColor(color)
        return this
    }

    fun setOnClickListener(listener: View.OnClickListener): CommonToast {
        // The listener is set on the root view, so taps anywhere on the toast body reach it;
        // clicking does not close the toast.
        dialogView.setOnClickListener(listener)
        return this
    }

    /**
     * This changes only later calls to show(), because the dismissal delay is taken at the moment
     * of showing.
     */
    fun setDuration(durationMillis: Int): CommonToast {
        this.duration = durationMillis
        return this
    }

    fun setGravity(gravity: Int, xOffset: Int = 0, yOffset: Int = 0): CommonToast {
        dialog.window?.apply {
            setGravity(gravity)
            // x and y are pixel offsets from the edge named by gravity. Calling with the defaults
            // resets any earlier offset to 0.
            attributes = attributes.apply {
                this.x = xOffset
                this.y = yOffset
            }
        }
        return this
    }

    fun dismiss() {
        // isShowing is cleared first, so a dismissal Runnable that still fires finds false and
        // does nothing. Exceptions from dismiss are ignored.
        if (isShowing) {
            isShowing = false
            try {
                dialog.dismiss()
            } catch (e: Exception) {
                // 忽略异常
            }
            dismissRunnable?.let { handler.removeCallbacks(it) }
        }
    }

    fun show() {
        // When called from another thread, the show is posted to the main looper, because Dialog
        // work must happen on that thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showInternal()
        } else {
            Handler(Looper.getMainLooper()).post {
                showInternal()
            }
        }
    }

    private fun showInternal() {
        // 确保背景和布局不冲突
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 如果已经显示，先取消之前的消失任务
        if (isShowing) {
            // Showing an already visible toast closes it and cancels the old timer, so the new one
            // gets a full duration. For example, with 1500 ms, a re-show at 1000 ms closes at 2500
            // ms rather than 1500.
            dialog.dismiss()
            dismissRunnable?.let { handler.removeCallbacks(it) }
        }

        isShowing = true
        dialog.show()

        dismissRunnable = Runnable {
            // 再次检查状态
            if (isShowing) {
                dismiss()
            }
        }
        handler.postDelayed(dismissRunnable!!, duration.toLong())
    }
}
