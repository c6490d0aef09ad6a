/*
 * Shows a full-screen slider-puzzle captcha. Dragging the handle widens a progress bar and passes
 * the drag fraction to the puzzle view, and releasing the handle checks the piece against the
 * hole. A match within a dimension-resource tolerance sets success, calls onVerified and dismisses
 * the dialog; a miss snaps the slider back to the start. The slider is wired only after the first
 * layout pass, because its travel range depends on measured widths.
 */
package com.quameza.boosterpilot.ui.component.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.Window
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogCaptchaBinding
import com.quameza.boosterpilot.utils.common.setupBasicStyle
import kotlin.math.abs

/**
 * Captcha verification popup dialog.
 * Shows a captcha puzzle with a slider.
 * Verification succeeds when the puzzle piece ends within 8dp of the hole.
 */
class CaptchaDialog(
    context: Context,
    private val onVerified: (() -> Unit)? = null,
    private val onCancelled: (() -> Unit)? = null,
    private val onDismiss: (() -> Unit)? = null,
) : Dialog(context) {

    /**
     * Set only in verifyOrReset and read by the dismiss listener to tell a verified close from a
     * cancelled one.
     */
    private var success = false
    private lateinit var binding: DialogCaptchaBinding

    private var isDragging = false
    /**
     * Drag state captured on ACTION_DOWN: the handle's translation and the finger's screen X at
     * that moment.
     */
    private var handleStartTranslation = 0f
    private var touchStartRawX = 0f
    /**
     * Largest translation the handle may reach; it stays 0 until setupSlider runs after layout.
     */
    private var maxHandleTravel = 0f
    /**
     * The handle's start margin in pixels, added when locating the handle centre for the progress
     * bar.
     */
    private var handleMarginStartPx = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogCaptchaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            setupBasicStyle()
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        binding.ivClose.setOnClickListener { dismiss() }

        // Refresh puts the handle back at 0 and asks the puzzle view for a new puzzle; both
        // refresh views do the same.
        binding.ivRefresh.setOnClickListener { resetSliderUi(); binding.captchaPuzzleView.resetPuzzle() }
        binding.tvRefresh.setOnClickListener { resetSliderUi(); binding.captchaPuzzleView.resetPuzzle() }

        // Slider sizes are only known after layout
        binding.root.post { setupSlider() }

        // Runs for every dismissal, including the close button and verifyOrReset. onCancelled
        // fires only when success was not set, while onDismiss always fires.
        setOnDismissListener {
            if (!success) onCancelled?.invoke()
            onDismiss?.invoke()
        }
    }

    private fun applySliderTranslation(translationX: Float) {
        binding.captchaSliderHandle.translationX = translationX
        updateProgressWidth(translationX)
        // Fraction of travel covered, e.g. 124 px of 248 px gives 0.5. A zero travel, before
        // layout or when the track is no wider than the handle, yields 0 instead of a division by
        // zero.
        val f = if (maxHandleTravel <= 0f) 0f else (translationX / maxHandleTravel)
        binding.captchaPuzzleView.setSlideFraction(f)
    }

    private fun resetSliderUi() {
        applySliderTranslation(0f)
    }

    private fun setupSlider() {
        val handle = binding.captchaSliderHandle
        val track = binding.captchaSliderTrack

        handleMarginStartPx = (handle.layoutParams as ViewGroup.MarginLayoutParams).marginStart.toFloat()
        // Travel is the track width minus the margin and the handle width, e.g. 300 − 4 − 48 = 248
        // px; it is held at 0 for a narrower track.
        maxHandleTravel = (track.width - handleMarginStartPx - handle.width.toFloat()).coerceAtLeast(0f)

        handle.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = true
                    touchStartRawX = motionEvent.rawX
                    handleStartTranslation = handle.translationX
                    // Stops parent views from taking over the gesture while the handle is dragged.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isDragging) return@setOnTouchListener false
                    // rawX is a screen coordinate, so the delta stays steady even though the
                    // handle moves under the finger.
                    val delta = motionEvent.rawX - touchStartRawX
                    // Clamped so the handle stays between its start position and the end of the
                    // track.
                    val clamped = (handleStartTranslation + delta).coerceIn(0f, maxHandleTravel)
                    applySliderTranslation(clamped)
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Release and cancel both end the drag and trigger the check, and the
                    // isDragging guard makes the check run once per gesture.
                    if (isDragging) {
                        isDragging = false
                        verifyOrReset()
                    }
                    true
                }

                else -> false
            }
        }
    }

    private fun updateProgressWidth(handleTranslationX: Float) {
        val progress = binding.captchaSliderProgress
        val handle = binding.captchaSliderHandle
        // Progress reaches the handle centre, e.g. a 48 px handle, margin 4 and translation 100
        // give 24 + 104 = 128 px, capped by the track width.
        val handleCenterX = handle.width / 2f + (handleMarginStartPx + handleTranslationX)
        val width = handleCenterX.toInt().coerceIn(0, binding.captchaSliderTrack.width)
        // Reassigning layoutParams makes the view pick up the new width.
        progress.layoutParams = progress.layoutParams.apply {
            this.width = width
        }
    }

    private fun verifyOrReset() {
        val holePos = binding.captchaPuzzleView.getHolePos()
        val pieceOffset = binding.captchaPuzzleView.pieceOffset
        // The tolerance comes from the d_8dp dimension, returned in pixels for the current screen.
        val threshold = context.resources.getDimension(R.dimen.d_8dp)
        // Passes when the piece is within the tolerance on either side of the hole, e.g. hole 150
        // and piece 144 differ by 6, under 8 px, so it passes.
        if (abs(pieceOffset - holePos) <= threshold) {
            // success is set before dismiss, so the dismiss listener skips onCancelled.
            success = true
            onVerified?.invoke()
            dismiss()
        } else {
            resetSliderUi()
        }
    }
}
