/*
 * Shows a four-step motor zero-position reset screen: start, connecting, processing and finished.
 * It follows state from MotorResetViewModel. onCreate builds the styled texts for each step once,
 * then collects uiState. Each state shows the view for its phase and, if a failure is present,
 * opens one failure dialog. Button and dialog actions are sent back to the view model, which emits
 * the next state. CustomImageSpan draws the link icon centred on the text line.
 */
package com.quameza.boosterpilot.features.about

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityMotorResetBinding
import com.quameza.boosterpilot.ui.activity.ActionBarActivity
import com.quameza.boosterpilot.utils.common.launchOnStarted
import com.quameza.boosterpilot.utils.common.LanguageManager

import org.koin.androidx.viewmodel.ext.android.viewModel

class MotorResetActivity : ActionBarActivity() {

    /**
     * Set in onCreate before any setup method runs, so every later access relies on onCreate
     * having run first.
     */
    private lateinit var _binding: ActivityMotorResetBinding
    private val motorResetViewModel by viewModel<MotorResetViewModel>()
    /**
     * Holds the failure dialog currently on screen and is null when none is open, so repeated
     * failure emissions do not stack dialogs.
     */
    private var failureDialog: AlertDialog? = null

    private fun observeViewModel() {
        launchOnStarted {
            // Each emission first shows the view for its phase, then opens a dialog only when
            // failure is non-null, so a state without a failure changes views and nothing more.
            motorResetViewModel.uiState.collect { state ->
                renderViewState(state.phase)
                when (val failure = state.failure) {
                    is MotorResetFailure.Response -> showResponseFailureDialog(failure.failedJointNames)
                    MotorResetFailure.Request -> showRequestFailureDialog()
                    null -> Unit
                }
            }
        }
    }

    private fun renderViewState(phase: MotorResetPhase) {
        // Each branch makes exactly one of the four step views visible and hides the other three
        // with GONE.
        when (phase) {
            MotorResetPhase.START -> {
                _binding.startView.visibility = View.VISIBLE
                _binding.connectingView.visibility = View.GONE
                _binding.processingView.visibility = View.GONE
                _binding.finishedView.visibility = View.GONE
            }

            MotorResetPhase.CONNECTING -> {
                _binding.startView.visibility = View.GONE
                _binding.connectingView.visibility = View.VISIBLE
                _binding.processingView.visibility = View.GONE
                _binding.finishedView.visibility = View.GONE
            }

            MotorResetPhase.PROCESSING -> {
                _binding.startView.visibility = View.GONE
                _binding.connectingView.visibility = View.GONE
                _binding.processingView.visibility = View.VISIBLE
                _binding.finishedView.visibility = View.GONE
            }

            MotorResetPhase.FINISHED -> {
                _binding.startView.visibility = View.GONE
                _binding.connectingView.visibility = View.GONE
                _binding.processingView.visibility = View.GONE
                _binding.finishedView.visibility = View.VISIBLE
            }
        }
    }

    private fun setupConnectingView() {
        _binding.connectingViewTitleText.setDotLoadingText(getString(R.string.zeroing_connecting_title))
        val connectingText1 = getString(R.string.zeroing_connecting_text_1_1)
        val connectingText11 = getString(R.string.zeroing_connecting_text_1_2)
        _binding.connectingViewDescText.text = SpannableString(connectingText1 + connectingText11).apply {
            // Only the second string is yellow. For example, if the parts are 10 and 5 characters
            // long, the span covers indices 10 to 15.
            setSpan(
                ForegroundColorSpan(getColor(R.color.warning_yellow)),
                connectingText1.length,
                connectingText1.length + connectingText11.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun setupFinishedView() {
        val finishedText1 = getString(R.string.zeroing_finished_text_1)
        val finishedText3 = getString(R.string.zeroing_finished_text_3)
        _binding.finishedViewDescText.text = SpannableString(finishedText1 + finishedText3).apply {
            // This is the reverse of the connecting text: here the first part, from 0 to its
            // length, is yellow.
            setSpan(
                ForegroundColorSpan(getColor(R.color.warning_yellow)),
                0,
                finishedText1.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        setupLinkTextView(_binding.finishedViewLinkText)
    }

    private fun setupLinkTextView(textView: TextView) {
        val link = getString(R.string.t1_zeroing_guide)
        // The four trailing spaces are replaced by the link icon.
        textView.text = SpannableString("${link}    ".toString()).apply {
            val linkIcon = resources.getDrawable(R.drawable.ic_link, null)
            linkIcon.setBounds(0, 0, linkIcon.intrinsicWidth, linkIcon.intrinsicHeight)
            setSpan(CustomImageSpan(linkIcon), link.length, link.length + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The address is chosen when the link is tapped rather than when it is built,
                    // so it follows the language in effect at that moment.
                    val url = if (LanguageManager.isZhLang())
                        "https://wiki.example/zeroing-guide-zh?renamingWikiNode=false"
                    else
                        "https://wiki.example/zeroing-guide-en"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
            }, 0, link.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getColor(R.color.clickable_blue)), 0, link.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan, so the
        // link would not open.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setupProcessingView() {
        val processingText1 = getString(R.string.zeroing_processing_text_1_1)
        val processingText11 = getString(R.string.zeroing_processing_text_1_2)
        _binding.processingViewDescText.text = SpannableString(processingText1 + processingText11).apply {
            setSpan(
                ForegroundColorSpan(getColor(R.color.warning_yellow)),
                processingText1.length,
                processingText1.length + processingText11.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun setupStartTextView() {
        val startText1 = getString(R.string.zeroing_start_text_1_1)
        val startText3 = getString(R.string.zeroing_start_text_3_1)
        _binding.startViewDescText.text = SpannableString(startText1 + startText3).apply {
            setSpan(
                ForegroundColorSpan(getColor(R.color.warning_yellow)),
                0,
                startText1.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        setupLinkTextView(_binding.startViewLinkText)

        // Starting needs a confirmation. Only the positive button calls onStartConfirmed, and the
        // negative button just closes the dialog.
        _binding.startViewStartBtn.setOnClickListener {
            runOnUiThread {
                AlertDialog.Builder(this, R.style.BoosterAlertDialogDarkTheme)
                    .setTitle(R.string.start_zeroing)
                    .setMessage(R.string.start_zeroing_hint)
                    .setPositiveButton(R.string.start_zeroing_ok) { dialog, which ->
                        dialog.dismiss()
                        motorResetViewModel.onStartConfirmed()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, which ->
                        dialog.dismiss()
                    }
                    .create().show()
            }
        }
    }

    private fun showFailureDialog(reason: String) {
        // An open dialog keeps its first message, and any failure reported while it is showing is
        // dropped.
        if (failureDialog?.isShowing == true) {
            return
        }
        failureDialog = AlertDialog.Builder(this, R.style.BoosterAlertDialogDarkTheme)
            .setTitle(R.string.zeroing_failed)
            .setMessage(reason)
            .setPositiveButton(R.string.retry) { dialog, _ ->
                dialog.dismiss()
                motorResetViewModel.onRetryClick()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                motorResetViewModel.onFailureDialogDismissed()
            }
            .setOnCancelListener {
                motorResetViewModel.onFailureDialogDismissed()
            }
            .create()
        // Clears the field on every kind of close, including retry, so the next failure can open a
        // new dialog.
        failureDialog?.setOnDismissListener {
            failureDialog = null
        }
        failureDialog?.show()
    }

    private fun showRequestFailureDialog() {
        showFailureDialog(getString(R.string.zeroing_failed_hint_suffix))
    }

    private fun showResponseFailureDialog(failedJointNames: List<String>) {
        // Worked example: ["A", "B", "C"] gives "A, B, C". A fourth name adds the etc string once
        // and stops the loop. An empty list leaves the text empty, so the message is just the
        // joint label and the suffix.
        var jointsText = ""
        // Lists at most three joint names, then appends "etc" if there are more.
        for ((index, s) in failedJointNames.withIndex()) {
            if (index < 2) {
                jointsText += s + ", "
            } else if (index == 2) {
                jointsText += s
            } else {
                jointsText += getString(R.string.etc)
                break
            }
        }
        showFailureDialog(getString(R.string.joint) + " " + jointsText + getString(R.string.zeroing_failed_hint_suffix))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityMotorResetBinding.inflate(this.layoutInflater)
        // The inflated layout is placed inside the content_frame container provided by the base
        // activity layout, not set as the whole content view.
        findViewById<FrameLayout>(com.quameza.boosterpilot.R.id.content_frame).let {
            it.addView(_binding.root)
        }
        val headerVisitTitle = getString(R.string.reset_zero_position)
        this.setActionBarTitle(headerVisitTitle)
        // When no robot is available, the activity closes before any setup or observation starts,
        // so none of the later steps run.
        if (!motorResetViewModel.uiState.value.isRobotAvailable) {
            finish()
            return
        }
        setupStartTextView()
        setupConnectingView()
        setupProcessingView()
        setupFinishedView()
        // The texts are built before observation starts, so the first rendered state never shows
        // unfilled views.
        observeViewModel()
        // Shows the current phase straight away, without waiting for the collector to receive its
        // first value.
        renderViewState(motorResetViewModel.uiState.value.phase)
    }

}

/**
 * Replaces ImageSpan's own placement with custom vertical centring. The drawable's bounds must
 * already be set, as setupLinkTextView does.
 */
private class CustomImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        var fontMetricsInt: Paint.FontMetricsInt? = paint.fontMetricsInt
        // If no font metrics are available, the icon is not drawn at all.
        if (fontMetricsInt != null) {
            // Centers the drawable vertically on the text line.
            val transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 -
                    drawable.bounds.bottom / 2)
            // save and restore keep the translation from affecting later drawing on the shared
            // canvas.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }
    }
}
