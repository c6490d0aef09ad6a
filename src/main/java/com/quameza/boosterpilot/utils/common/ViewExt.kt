package com.quameza.boosterpilot.utils.common

import android.view.View

/** Shows the view or hides it (GONE), as [visible] does. */
fun View.setVisible(show: Boolean) {
    visible = show
}
