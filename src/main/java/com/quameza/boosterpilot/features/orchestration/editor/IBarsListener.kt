/*
 * Bar contract: setup with a ProgressBarsManager and min/max range, value updates, initial index.
 */
package com.quameza.boosterpilot.features.orchestration.editor

interface IBarsListener {
    fun onValueUpdate(value: Int)
    fun setup(manager: ProgressBarsManager, min: Int, max: Int)
    fun getInitedIndex(): Int
}
