/*
 * Clickable text span that runs a given action on tap and draws its text in a set colour with no
 * underline.
 */
package com.quameza.boosterpilot.utils.common

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan(
    private val context: Context,
    private val clickAction: () -> Unit,
    private val textColor: Int = context.getColor(android.R.color.holo_blue_light)
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickAction.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call sets link colour and underline first; both are then overridden here.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = textColor
    }
}
