/*
 * Records one edit: its type, indexes and optional frames, with before/after duration (default 0)
 * and pose (default null).
 */
package com.quameza.boosterpilot.features.orchestration.editor

data class Operation(
    val type: OperationType,
    val indexes: List<Int>,
    val frames: List<FrameInfo>?,
    val durationInMsFrom : Int = 0,
    val durationInMsTo : Int = 0,
    var poseFrom: Array<Int>? = null,
    var poseTo: Array<Int>? = null
)
