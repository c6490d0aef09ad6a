package com.quameza.boosterpilot.features.orchestration.model

/**
 * 示教返回数据
 */
class OrchTeachingPush(
    var publish_type: String,
    var track_type: Int,
    var content: List<JointsRecord>?,
    var msg: String?
)
