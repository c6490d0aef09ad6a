/*
 * Pairs an icon id with a bitmap that, unlike AppAction's image, cannot be null.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.graphics.Bitmap

data class AppIcon(var id: String = "", var image: Bitmap)
