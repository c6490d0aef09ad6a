package com.quameza.boosterpilot.features.orchestration.model

/**
 * Track的带content的版本
 * @see JointsRecord 录制示教数据格式
 */
data class OrchTrackWithContent(
    var track_id: String = "",
    var track_type: Int = 0,
    var content: List<JointsRecord> = listOf(),
)
