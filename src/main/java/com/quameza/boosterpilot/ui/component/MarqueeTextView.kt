/*
 * A single-line text view whose text scrolls without end and without needing focus. The marquee
 * only runs while the view is selected or focused, so the init block sets it selected and the view
 * always reports itself focused.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A one-line TextView that scrolls its text (marquee) without needing focus. */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the scroll without limit.
        marqueeRepeatLimit = -1
        isSelected = true
    }

    /**
     * Keeps the marquee running when another view holds focus.
     */
    override fun isFocused(): Boolean = true
}
