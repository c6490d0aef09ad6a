package com.quameza.boosterpilot.features.about.handeye

/**
 * Default values for hand-eye calibration.
 */
object HandEyeCalibrationDefaults {
    /** Default calibration board cell width, in millimetres. */
    const val CELL_WIDTH_MM = 50

    /**
     * The same width as text, e.g. "50", so callers need not convert it.
     */
    val cellWidthText: String
        get() = CELL_WIDTH_MM.toString()
}
