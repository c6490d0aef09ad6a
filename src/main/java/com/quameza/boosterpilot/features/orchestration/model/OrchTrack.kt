package com.quameza.boosterpilot.features.orchestration.model

/**
 * 编排的Track信息
 */
data class OrchTrack(
    var track_id: String = "",
    var track_type: Int = 0,
    var duration: Long = 0
)
