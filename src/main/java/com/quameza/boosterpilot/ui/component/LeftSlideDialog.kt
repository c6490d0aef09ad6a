package com.quameza.boosterpilot.ui.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.ComponentActivity
import com.quameza.boosterpilot.utils.common.setupBasicStyle

/**
 * Dialog từ trái sang với animation
 *
 * Usage:
 *
 * 1. Tạo class kế thừa LeftSlideDialog:
 * ```kotlin
 * class MyDialog(activity: ComponentActivity) : LeftSlideDialog(activity) {
 *
 *     private lateinit var viewBinding: MyDialogLayoutBinding
 *
 *     override val contentView: View
 *         get() = viewBinding.root
 *
 *     override val fakeBackground: View?
 *         get() = viewBinding.fakeBackground
 *
 *     override fun initViews() {
 *         viewBinding = MyDialogLayoutBinding.bind(window!!.decorView)
 *         // Setup UI components
 *         viewBinding.closeButton.setOnClickListener { dismiss() }
 *     }
 *
 *     override fun onViewShown() {
 *         // Logic khi nội dung dialog được hiển thị
 *         // Ví dụ: load data, analytics tracking, etc.
 *     }
 * }
 * ```
 *
 * 2. Sử dụng dialog:
 * ```kotlin
 * val dialog = MyDialog(this)
 * dialog.show()
 * ```
 *
 * Features:
 * - Animation từ trái vào/ra
 * - Click vào fake background để đóng dialog
 * - Full screen dialog
 */
abstract class LeftSlideDialog(
    val activity: ComponentActivity
) : Dialog(activity) {

    /**
     * Durations are in milliseconds. Each slide takes 100 ms.
     */
    companion object {
        protected const val ANIMATION_DURATION_SLIDE_IN = 100L
        protected const val ANIMATION_DURATION_SLIDE_OUT = 100L
    }

    private var slideInAnimator: ObjectAnimator? = null
    private var slideOutAnimator: ObjectAnimator? = null

    /**
     * Lấy content view của dialog
     */
    abstract val contentView: View

    /**
     * Lấy fake background view
     * Thường là FrameLayout full screen với background có click listener
     */
    abstract val fakeBackground: View?

    /**
     * Khởi tạo các view trong dialog
     * Được gọi trong onCreate sau khi setupDialogStyle()
     */
    abstract fun initViews()

    /**
     * Xử lý khi dialog được hiển thị
     * Ví dụ: load data, analytics tracking, focus vào input, etc.
     * Được gọi ngay khi content view hiện ra, trước khi animation trượt vào bắt đầu
     */
    abstract fun onViewShown()

    /**
     * Có được dismiss hay không khi click vào leftView
     */
    open fun ifExitByClickLeftView(): Boolean {
        return true
    }

    /**
     * Order matters. The window feature must be requested before any content is added, and
     * setupView reads views that initViews binds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupDialogStyle()
        initViews()
        setupView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the content slides in again each time the dialog is started.
        startSlideInAnimation()
    }

    override fun show() {
        super.show()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The real dismiss happens only after the slide-out ends, so isShowing stays true for about
     * 100 ms after this call.
     */
    override fun dismiss() {
        dismissWithAnimation()
    }

    override fun onStop() {
        super.onStop()
        // Cancel animations and dismiss the dialog if it is still attached
        slideInAnimator?.cancel()
        slideOutAnimator?.cancel()
        if (isShowing && window?.decorView?.isAttachedToWindow == true) {
            try {
                super.dismiss()
            } catch (e: IllegalArgumentException) {
                // Window not attached
            }
        }
    }

    /**
     * Thiết lập style cho dialog
     */
    private fun setupDialogStyle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Đặt dialog ở vị trí góc trên bên trái
            attributes = attributes.apply {
                gravity = Gravity.TOP or Gravity.START
                x = 0
                y = 0
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Disable window animations
            setWindowAnimations(0)
        }
        window?.setWindowAnimations(android.R.style.Animation)
        window?.setupBasicStyle()
        // Cho phép touch outside
        setCanceledOnTouchOutside(true)
    }

    /**
     * Thiết lập view với animation
     */
    private fun setupView() {
        // Both views start hidden. The background becomes visible, and so clickable, only after
        // the slide-in ends, so a tap during the slide-in does not close the dialog.
        fakeBackground?.visibility = View.INVISIBLE
        with(contentView) {
            visibility = View.INVISIBLE
            // Đặt ở vị trí ngoài màn hình trước
            translationX = -width.toFloat()
        }

        // Read once in onCreate, so changing the override's result later has no effect.
        if (ifExitByClickLeftView()) {
            fakeBackground?.setOnClickListener {
                dismissWithAnimation()
            }
        }
    }

    /**
     * Animation khi hiển thị
     */
    private fun startSlideInAnimation() {
        // Đợi layout được measure rồi mới bắt đầu animation
        contentView.post {
            contentView.visibility = View.VISIBLE

            // Runs before the animator is created, while the view may still be off-screen.
            onViewShown()

            // Animate translationX từ -width đến 0
            slideInAnimator = ObjectAnimator.ofFloat(
                contentView,
                "translationX",
                -contentView.width.toFloat(),
                0f
            ).apply {
                duration = ANIMATION_DURATION_SLIDE_IN
                interpolator = AccelerateDecelerateInterpolator()

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        fakeBackground?.visibility = View.VISIBLE
                    }
                })

                start()
            }
        }
    }

    /**
     * Animation khi đóng
     * Hiệu ứng trượt translationX từ 0 về -width
     */
    private fun dismissWithAnimation() {
        // Hide fake background ngay khi bắt đầu dismiss
        fakeBackground?.visibility = View.INVISIBLE

        // Start animation
        slideOutAnimator = ObjectAnimator.ofFloat(
            contentView,
            "translationX",
            0f,
            -contentView.width.toFloat()
        ).apply {
            duration = ANIMATION_DURATION_SLIDE_OUT
            interpolator = AccelerateDecelerateInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    contentView.visibility = View.INVISIBLE

                    // Only call super.dismiss() if the dialog is still showing, window exists and is still valid
                    if (isShowing && window != null &&
                        window?.decorView?.isAttachedToWindow == true
                    ) {
                        super@LeftSlideDialog.dismiss()
                    }
                }
            })

            start()
        }
    }
}
