package com.quameza.boosterpilot.features.main.robotcontrol

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The web UI components an agent shows over the video, keyed by component name (MainRobotView
 * hides the background while a "GameComponent" is present).
 */
class WebUIManager {
    private val components = MutableStateFlow<Map<String, Any>>(emptyMap())

    fun getComponents(): Flow<Map<String, Any>> = components.asStateFlow()

    fun setComponents(value: Map<String, Any>) {
        components.value = value
    }
}
