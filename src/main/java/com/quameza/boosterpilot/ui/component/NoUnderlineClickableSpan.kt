/*
 * Makes a clickable text span that runs the given action on tap and draws its text in one colour
 * with no underline.
 */
package com.quameza.boosterpilot.ui.component

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan(
    private val context: Context,
    private val clickAction: () -> Unit,
    private val textColor: Int = context.getColor(android.R.color.holo_blue_light) // 可自定义颜色
) : ClickableSpan() {

    override fun onClick(widget: View) {
        clickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call applies the default link style first, so the two lines after it override
        // its underline and colour.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = textColor
    }
}
