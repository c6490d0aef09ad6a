/*
 * Holds an icon drawable with width and height resources that default to 28dp, plus an optional
 * horizontal margin.
 */
package com.quameza.boosterpilot.features.bluetooth

import com.quameza.boosterpilot.R

data class BleConnectTypeIcon(
  val resId: Int,
  val widthRes: Int = R.dimen.d_28dp,
  val heightRes: Int = R.dimen.d_28dp,
  val horizontalMarginRes: Int? = null,
)
