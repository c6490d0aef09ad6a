package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ViewLoadingBinding

/**
 * Component LoadingView đơn giản sử dụng RotateAnimation.
 *
 * Cách sử dụng cơ bản:
 *
 * 1. Khai báo trong XML layout:
 * ```xml
 * <com.quameza.boosterpilot.ui.component.LoadingView
 *     android:id="@+id/loadingView"
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     app:loadingImageSrc="@drawable/ic_loading"
 *     app:loadingAnimationDuration="1000"
 *     app:loadingBackgroundColor="#80FFFFFF" />
 * ```
 *
 * 2. Sử dụng trong code:
 * ```kotlin
 * // Hiển thị loading
 * binding.loadingView.show()
 *
 * // Ẩn loading
 * binding.loadingView.hide()
 * ```
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var rotateAnimation: RotateAnimation? = null
    /**
     * Declared above init, so the binding exists when init runs. attachToParent=true makes the
     * inflated layout a child of this FrameLayout.
     */
    private val _binding: ViewLoadingBinding =
        ViewLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupAttributes(attrs, defStyleAttr)
        // Starts spinning at construction, so a view declared in XML rotates before show() is
        // called.
        setupRotationAnimation()
    }

    /**
     * Đọc cấu hình từ XML attributes
     */
    private fun setupAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // With no attrs, no animation is created. rotateAnimation then stays null, and show() only
        // changes visibility.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.LoadingView, defStyleAttr, 0
        )

        try {
            // An id of 0 means the attribute is absent, so the layout's own image is kept.
            val imageSrc = typedArray.getResourceId(R.styleable.LoadingView_loadingImageSrc, 0)
            if (imageSrc != 0) {
                _binding.loadingImage.setImageResource(imageSrc)
            }

            // Default is 1000 ms per full 360° turn.
            val animationDuration =
                typedArray.getInt(R.styleable.LoadingView_loadingAnimationDuration, 1000)

            val backgroundColor =
                typedArray.getColor(R.styleable.LoadingView_loadingBackgroundColor, Color.TRANSPARENT)
            // Transparent counts as unset, so an explicit transparent color also keeps the
            // layout's background.
            if (backgroundColor != Color.TRANSPARENT) {
                _binding.loadingContainer.setBackgroundColor(backgroundColor)
            }

            // Kích thước ảnh
            val imageSize =
                typedArray.getDimensionPixelSize(R.styleable.LoadingView_loadingImageSize, 0)
            // loadingImageSize takes precedence. Width and height are read only when it is 0 or
            // absent, and each is applied on its own. For example, width 48 px with no height
            // keeps the layout's height.
            if (imageSize > 0) {
                val params = _binding.loadingImage.layoutParams
                params.width = imageSize
                params.height = imageSize
                _binding.loadingImage.layoutParams = params
            } else {
                val width =
                    typedArray.getDimensionPixelSize(R.styleable.LoadingView_loadingImageWidth, 0)
                val height =
                    typedArray.getDimensionPixelSize(R.styleable.LoadingView_loadingImageHeight, 0)

                if (width > 0 || height > 0) {
                    val params = _binding.loadingImage.layoutParams
                    if (width > 0) params.width = width
                    if (height > 0) params.height = height
                    _binding.loadingImage.layoutParams = params
                }
            }

            // Tạo RotateAnimation quay quanh tâm ảnh
            rotateAnimation = RotateAnimation(
                0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = animationDuration.toLong()
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                // Keeps the last rotated frame instead of snapping back when the animation stops.
                fillAfter = true
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * Thiết lập animation quay vòng
     */
    private fun setupRotationAnimation() {
        rotateAnimation?.let { animation ->
            _binding.loadingImage.startAnimation(animation)
        }
    }

    /**
     * Set hình ảnh loading từ resource ID
     */
    fun setLoadingImage(@DrawableRes resId: Int) {
        _binding.loadingImage.setImageResource(resId)
    }

    /**
     * Set kích thước cho hình ảnh loading
     */
    fun setLoadingImageSize(sizePx: Int) {
        val params = _binding.loadingImage.layoutParams
        params.width = sizePx
        params.height = sizePx
        _binding.loadingImage.layoutParams = params
    }

    /**
     * Set kích thước riêng cho width và height
     */
    fun setLoadingImageSize(widthPx: Int, heightPx: Int) {
        val params = _binding.loadingImage.layoutParams
        params.width = widthPx
        params.height = heightPx
        _binding.loadingImage.layoutParams = params
    }

    /**
     * Set background cho phần loading hình ảnh
     */
    fun setLoadingBackgroundColor(@ColorInt color: Int) {
        _binding.loadingContainer.setBackgroundColor(color)
    }

    /**
     * Set tốc độ quay
     */
    fun setAnimationSpeed(duration: Long) {
        // A new duration applies only after a restart, hence clear and start again.
        rotateAnimation?.duration = duration
        // Bắt đầu lại animation với tốc độ mới
        _binding.loadingImage.clearAnimation()
        rotateAnimation?.let { _binding.loadingImage.startAnimation(it) }
    }

    /**
     * Hiển thị loading
     */
    fun show() {
        this.visibility = VISIBLE
        rotateAnimation?.let {
            _binding.loadingImage.startAnimation(it)
        }
    }

    /**
     * Ẩn loading
     */
    fun hide() {
        // GONE plus clearAnimation stops the spin. show() restarts it from 0°.
        this.visibility = GONE
        _binding.loadingImage.clearAnimation()
    }

    /**
     * Cập nhật trạng thái loading
     * @param isLoading true để hiển thị loading, false để ẩn
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            show()
        } else {
            hide()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the spin on detach. Reattaching does not restart it until show() is called.
        _binding.loadingImage.clearAnimation()
    }
}
