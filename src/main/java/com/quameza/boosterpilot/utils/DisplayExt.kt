package com.quameza.boosterpilot.utils

import android.content.res.Resources

/** dp to pixels with the system density, rounded. */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp2px(dp: Int): Int = dp2px(dp.toFloat())

@JvmName("intDp2px")
fun Int.dp2px(): Int = dp2px(this)

fun dp2pxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
