/*
 * Names which side is being dragged: none, left or right.
 */
package com.quameza.boosterpilot.features.orchestration.editor.ui

enum class SideDraggingMode {
    NONE,
    LEFT,
    RIGHT
}
