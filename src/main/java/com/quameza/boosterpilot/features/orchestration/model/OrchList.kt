package com.quameza.boosterpilot.features.orchestration.model

/**
 * 记录编排的基本信息列表，不包括track的内容
 * [OrchInfo]
 */
data class OrchList(
    var orch_list: List<OrchInfo> = listOf(),
)
