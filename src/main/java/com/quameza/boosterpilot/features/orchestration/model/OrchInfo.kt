/*
 * Holds an orchestration's basic record: identity, icon, creation timestamp, activation flags,
 * shortcut keys, and track summaries that carry no content.
 */
package com.quameza.boosterpilot.features.orchestration.model

/**
 * 基本信息，tracks [OrchTrack] 不包括content
 */
data class OrchInfo (
    var id: String = "",
    var name: String = "",
    var icon_name: String = "",
    var create_time: Long = 0, //时间戳
    var activated: Boolean = false,
    var shortcut: List<String> = listOf(), //快捷键
    var tracks: List<OrchTrack> = listOf(),
    var isActivating: Boolean = false,
    var ip: String = "",
    var agentId: String = "",
){
    /**
     * Recomputed on every read; for example, ["Ctrl", "A"] gives "Ctrl + A", and an empty list
     * gives "".
     */
    val shortCutStr: String
        get() = shortcut.joinToString(" + ")
}
