// Stand-in for com.lihang.ShadowLayout (github.com/lihangleo2/ShadowLayout, served by no registry
// here). The app's layouts use it only as a container around a list; no member is called from
// code. It is a FrameLayout that draws its children above a light drop shadow (the view's
// elevation), nothing more.
package com.lihang

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        elevation = 4 * resources.displayMetrics.density
    }
}
