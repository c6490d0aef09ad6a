/*
 * Holds one action's id, display name, integer state and an image that may be null.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.graphics.Bitmap

data class AppAction(var id: String = "", var name: String = "", var state:Int = 0, var image: Bitmap?)
