/*
 * Extension helpers for Android UI code: angle conversion, screen metrics, view visibility and
 * rounded clipping, coroutines tied to an activity's lifecycle, partly clickable TextView text,
 * window styling for full-screen transparent dialogs, millisecond-to-"mm:ss" formatting,
 * top-anchored scale animations, and a flow operator that spaces out distinct values. The
 * functions work on their own and share no state. The zoom helpers work as a group: the zoom-in
 * calls set the pivot inside post so that width and height are measured first, zoom-out returns
 * both scales to 1, and the toggle picks a direction from the current scaleX.
 */
package com.quameza.boosterpilot.utils.common

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.NoUnderlineClickableSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

inline fun Float.degreesToRadians() = Math.toRadians(this.toDouble()).toFloat()

inline fun Double.degreesToRadians() = Math.toRadians(this)

/**
 * getRealMetrics reports the full display size without subtracting system bar areas, and each call
 * fills a new DisplayMetrics object.
 */
fun Context.getScreenSize(): DisplayMetrics {
    val outMetrics = DisplayMetrics()
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getRealMetrics(outMetrics)

    return outMetrics
}

/**
 * The getter is true only for VISIBLE, so INVISIBLE and GONE both read as false; setting false
 * uses GONE, which also frees the view's layout space.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * The provider reads the view's width and height each time the outline is requested, so it does
 * not need to be set again after a resize.
 */
fun View.setRoundRectOutlineProvider(cornerRadius: Float) = run {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
        }
    }
}

// Collects the flow, runs the block for the first value, then cancels the collecting coroutine
fun <T> ComponentActivity.launchAndCancelOnComplete(flow: Flow<T>, block: suspend (T) -> Unit) {
    // Cancelling its own coroutine inside collect stops the collection after the first block
    // finishes, so later values never reach block; if the flow completes without emitting, block
    // never runs.
    lifecycleScope.launch(Dispatchers.Main) {
        flow.collect {
            block(it)
            this@launch.cancel()
        }
    }
}

/**
 * repeatOnLifecycle runs block each time the activity reaches STARTED and cancels it when the
 * activity drops below STARTED, so block can run many times; the outer coroutine ends with
 * lifecycleScope when the activity is destroyed.
 */
fun ComponentActivity.launchOnStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED, block = block)
    }
}

/**
 * Works like launchOnStarted, with the caller choosing which lifecycle state starts and stops
 * block.
 */
fun ComponentActivity.launchOnState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(state, block = block)
    }
}


inline fun Float.radiansToDegrees() = Math.toDegrees(this.toDouble()).toFloat()

inline fun Double.radiansToDegrees() = Math.toDegrees(this)

// Extension function để set clickable cho một phần text
fun TextView.setPartialClickableConcatenated(
    fullText: String,
    clickableText: String,
    clickAction: () -> Unit,
    textColor: Int = context.getColor(android.R.color.holo_blue_light)
) {
    val underlineSpan = NoUnderlineClickableSpan(context = context, clickAction, textColor)
    
    // Tạo SpannableString từ full text
    val spannableString = SpannableString(fullText + clickableText)
    // The span covers only the appended part: fullText "Read " (length 5) plus clickableText
    // "terms" gives a span from 5 to 10; with empty clickableText no span or movement method is
    // set.
    val startIndex = fullText.length
    val endIndex = fullText.length + clickableText.length

    // Apply spans
    if (clickableText.isNotEmpty()) {
        spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // QUAN TRỌNG: Set LinkMovementMethod để clickable hoạt động
        movementMethod = LinkMovementMethod.getInstance()
        
        // Optional: Set highlight color khi click
        highlightColor = context.getColor(android.R.color.transparent)
    }
    
    // Set text
    text = spannableString
}

fun TextView.setPartialClickableContains(
    fullText: String,
    clickableText: String,
    clickAction: () -> Unit,
    textColor: Int = context.getColor(R.color.main_color_purple)
) {
    val spannableString = SpannableString(fullText)

    if (clickableText.isNotEmpty()) {
        // Only the first occurrence becomes clickable: "a b a" with "a" gives a span from 0 to 1.
        // If indexOf returns -1, no span is set, but the movement method and highlight are still
        // applied.
        val startIndex = fullText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        val underlineSpan = NoUnderlineClickableSpan(context = context, clickAction, textColor)

        if (startIndex >= 0) {
            spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = context.getColor(android.R.color.transparent)
    }

    text = spannableString
}

/**
 * A null window is ignored. The flags hide the status and navigation bars, and sticky immersive
 * mode hides bars again after the user swipes them in. On API 30+ the content draws behind the
 * system bars but never into a display cutout. The window background becomes transparent, and
 * FLAG_DIM_BEHIND is removed both through clearFlags and in the copied attributes.
 */
fun Window?.setupBasicStyle() {
    this?.let {
        it.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )

        if (Build.VERSION.SDK_INT >= 30) {
            it.setDecorFitsSystemWindows(false)

            it.attributes = it.attributes.apply {
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
            }
        }

        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        it.attributes = it.attributes.apply {
            dimAmount = 0f
            flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        }
    }

}

/**
 * Same styling as setupBasicStyle, plus WindowCompat to stop fitting system windows on every API
 * level, and ADJUST_PAN so the window pans to keep the focused field above the keyboard instead of
 * resizing.
 */
fun Window?.setupDialogForKeyboardInput() {
    if (this == null) return

    decorView.systemUiVisibility = (
            View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )

    if (Build.VERSION.SDK_INT >= 30) {
        setDecorFitsSystemWindows(false)

        attributes = attributes.apply {
            layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }
    }

    WindowCompat.setDecorFitsSystemWindows(this, false)

    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

    attributes = attributes.apply {
        dimAmount = 0f
        flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
    }

    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
}

fun Long.toMinutesSeconds(): String {
    // The value named totalSeconds holds minutes, reduced modulo 100: 125,000 ms gives 125 s, so
    // "02:05"; 6,500,000 ms gives 6,500 s, 108 min → 8, so "08:20". String.format uses the default
    // locale.
    val totalSeconds = (this / 1000) / 60 % 100
    val seconds = (this / 1000) % 60
    return String.format("%02d:%02d", totalSeconds, seconds)
}

fun Long?.toMinutesSeconds(): String {
    // A non-null receiver resolves to the non-null overload above; null gives "00:00".
    return this?.toMinutesSeconds() ?: "00:00"
}

fun View.zoomWithCustomPivot(
    scale: Float = 1.2f,
    pivotXPercent: Float = 0.5f, // 0.0f -> trái, 1.0f -> phải
    pivotYPercent: Float = 0.0f, // 0.0f -> trên, 1.0f -> dưới
    duration: Long = 200,
    onEnd: (() -> Unit)? = null
) {
    // post defers the pivot until after layout so that width and height are not zero; for example
    // pivotXPercent 0.5 on a 200 px wide view puts pivotX at 100.
    post {
        pivotX = width * pivotXPercent
        pivotY = height * pivotYPercent

        animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                onEnd?.invoke()
            }
            .start()
    }
}

fun View.zoomWithTopCenter(scale: Float = 1.2f, duration: Long = 200): Boolean {
    // Only a scale of exactly 1 zooms out; the result tells whether the call zoomed in.
    return if(scale == 1f) {
        zoomOutWithTopCenter(duration)
        false
    } else {
        zoomInWithTopCenter(scale, duration)
        true
    }
}
fun View.zoomInWithTopCenter(
    scale: Float = 1.2f,
    duration: Long = 200,
    onEnd: (() -> Unit)? = null
) {
    post {
        pivotX = width / 2f
        pivotY = 0f

        animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(duration)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction { onEnd?.invoke() }
            .start()
    }
}

fun View.zoomOutWithTopCenter(
    duration: Long = 200,
    onEnd: (() -> Unit)? = null
) {
    // This call is not posted and starts at once; it keeps whatever pivot was last set, so the
    // view shrinks back toward the same top-center point.
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(duration)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .withEndAction { onEnd?.invoke() }
        .start()
}

fun View.toggleZoomWithTopCenter(scale: Float = 1.2f, duration: Long = 200): Boolean {
    // Kiểm tra xem hiện giờ đang ở mức zoom nào
    val isCurrentlyZoomedIn = this.scaleX > 1f

    return if (isCurrentlyZoomedIn) {
        // Trả về 1x
        zoomOutWithTopCenter(duration)
        false
    } else {
        // Zoom vào
        zoomInWithTopCenter(scale, duration)
        true
    }
}
/**
 * collectLatest cancels a pending delay when a newer value arrives, so a value replaced during its
 * wait is never sent. With minDuration 300, if A is sent at 0 and B arrives at 100, B waits 200
 * and goes out at 300; if C arrives at 150, B is dropped and C is sent at 300. The first value is
 * sent without waiting.
 */
fun <T> Flow<T>.withMinimumDisplayTime(minDuration: Long = 300L): Flow<T> = channelFlow {
    var lastValue: T? = null
    var lastEmissionTime = 0L

    this@withMinimumDisplayTime.collectLatest { value ->
        val currentTime = System.currentTimeMillis()

        // The comparison is with the last value sent, not the last one received. Because null
        // means "nothing sent yet", a leading null is dropped, and the value after a sent null
        // goes out without a delay.
        if (value == lastValue) {
            // Cùng value -> bỏ qua, không làm gì
            return@collectLatest // tương đương continue
        }

        if (lastValue != null) {
            val timeSinceLastEmission = currentTime - lastEmissionTime
            if (timeSinceLastEmission < minDuration) {
                delay(minDuration - timeSinceLastEmission)
            }
        }

        send(value)
        lastValue = value
        // The time is read again after send, so the wait for the next value counts from the moment
        // this value was actually sent.
        lastEmissionTime = System.currentTimeMillis()
    }
}
