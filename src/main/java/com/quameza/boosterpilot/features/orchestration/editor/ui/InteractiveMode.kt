/*
 * Names four interaction modes: normal, swipe, edit and playing.
 */
package com.quameza.boosterpilot.features.orchestration.editor.ui

enum class InteractiveMode {
    NORMAL,
    SWIPE,
    EDIT,
    PLAYING
}
