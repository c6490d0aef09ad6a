/*
 * Drives a progress screen for a robot connection step, showing a bar, a percentage and a looping
 * robot frame animation. Subclasses supply the binding and views, and the base class puts the
 * binding root into content_frame. Callers push values in the range 0 to MAX_PROGRESS through
 * renderProgress. Until the first global layout gives a usable width, each value is only stored in
 * pendingProgress and the bar stays at its 1dp minimum. The layout callback then measures the
 * width once and replays the stored value.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.utils.animation.FrameAnimationUtils
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.boosterpilot.utils.robot.apLoadingFrameDurationMillis
import com.quameza.boosterpilot.utils.robot.apLoadingImageResIds
import com.quameza.boosterpilot.utils.robot.apTypeImageRes
import com.quameza.kmp.internal.util.RobotType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFakeProgressActivity<T : ViewBinding> : ActionBarActivityLight() {

    companion object {
        private const val TAG = "BaseFakeProgressActivity"
        /**
         * Progress runs in tenths of a percent, so 1000 is full and the text shows progress / 10.
         */
        private const val MAX_PROGRESS = 1000
    }

    var currentProgress = 0
        private set
    private var hasRenderedInitialProgress = false
    /**
     * Last clamped value passed to renderProgress, kept so the layout callback can replay it once
     * the width is known.
     */
    private var pendingProgress = 0
    /**
     * Usable bar width in pixels; it stays 0 until the first global layout, and renderProgress
     * treats 0 or less as not measured.
     */
    private var screenWidth = 0
    lateinit var binding: T

    private var robotType: RobotType = RobotType.K1
    abstract fun inflateBinding(layoutInflater: LayoutInflater): T
    abstract val loadingImage: ImageView?
    abstract val typeImage: ImageView
    abstract val progressImage: View
    abstract val progressText: TextView
    abstract val progressPercentTextView: TextView?

    open fun onProgressRendered(progress: Int) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // RobotType.valueOf throws IllegalArgumentException if the extra holds a name that is not
        // a RobotType constant; only a missing extra falls back to K1.
        robotType = RobotType.valueOf(intent.getStringExtra(EXTRA_ROBOT_MODEL) ?: "K1")
        // 使用 ViewBinding 进行布局注入
        binding = inflateBinding(layoutInflater)

        // 注入内容View
        val contentFrame = findViewById<FrameLayout>(R.id.content_frame)
        contentFrame.addView(binding.root)

        // 初始化设置
        resetProgressImageWidth()

        // 设置标题
        val actionBarTitle = getString(R.string.connet_method_ap)
        setActionBarTitle(actionBarTitle)
        // The listener removes itself on the first callback, so the width is measured only once.
        // Rendering pendingProgress there shows any value that arrived before layout.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Subtracts 32 pixels from the root width. For example, a 1080 px root gives a
                // 1048 px full bar.
                screenWidth = binding.root.width - 32
                renderProgress(pendingProgress)
                onProgressRendered(currentProgress)
            }
        })
        BLog.i(TAG, "onCreate robotType: $robotType")
        typeImage.setImageResource(robotType.apTypeImageRes())
        lifecycleScope.launch(Dispatchers.IO) {
            val loadingImageIds = robotType.apLoadingImageResIds()
            val animationConfig = FrameAnimationUtils.AnimationConfig(
                resourceIds = loadingImageIds,
                frameDuration = robotType.apLoadingFrameDurationMillis(),
                loop = true
            )
            FrameAnimationUtils.create(
                this@BaseFakeProgressActivity,
                animationConfig
            ).apply {
                setAnimationListener(object : FrameAnimationUtils.AnimationListener {
                    override fun onFrameChanged(frameIndex: Int, frameBitmap: Bitmap?) {
                        // Each frame index selects the matching entry of loadingImageIds, so the
                        // frames follow the order of that list.
                        loadingImage?.setImageResource(loadingImageIds[frameIndex])
                    }
                })
            }.start()
        }
    }

    fun renderProgress(progress: Int) {
        // For example, 1200 becomes 1000 and -5 becomes 0 before the value is stored or drawn.
        val normalizedProgress = progress.coerceIn(0, MAX_PROGRESS)
        pendingProgress = normalizedProgress
        // Before the width is measured, the bar is drawn at its 1dp minimum with 0%, and
        // currentProgress is left unchanged.
        if (screenWidth <= 0) {
            resetProgressImageWidth()
            return
        }
        currentProgress = normalizedProgress
        updateProgressImageWidth(normalizedProgress)
        onProgressRendered(currentProgress)
    }

    open fun updateProgressText(progress: Int) = Unit

    private fun resetProgressImageWidth() {
        progressImage.layoutParams = (progressImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = resources.getDimensionPixelSize(R.dimen.d_1dp)
        }
        progressPercentTextView?.text = "0%"
        updateProgressText(0)
    }

    private fun updateProgressImageWidth(progress: Int) {
        if (screenWidth <= 0) {
            return
        }
        // The width is rounded down and never drops below 1dp. With screenWidth 1048 and progress
        // 500, it is 1048 × 0.5 = 524 px. With progress 1, it is 1 px, which the 1dp floor raises.
        val progressWidth = if (progress <= 0) {
            resources.getDimensionPixelSize(R.dimen.d_1dp)
        } else {
            val calculatedProgressWidth = (screenWidth * (progress / MAX_PROGRESS.toFloat())).toInt()
            val minProgressWidth = resources.getDimensionPixelSize(R.dimen.d_1dp)
            if (calculatedProgressWidth < minProgressWidth) {
                minProgressWidth
            } else {
                calculatedProgressWidth
            }
        }

        progressImage.layoutParams =
            (progressImage.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = progressWidth
            }
        // The bar and the percent label are made visible only on the first render after
        // measurement.
        if (!hasRenderedInitialProgress) {
            progressImage.visibility = View.VISIBLE
            progressPercentTextView?.visibility = View.VISIBLE
            hasRenderedInitialProgress = true
        }
        // Integer division truncates, so 537 shows as 53%.
        progressPercentTextView?.text = "${progress / 10}%"

        updateProgressText(progress)
    }
}
