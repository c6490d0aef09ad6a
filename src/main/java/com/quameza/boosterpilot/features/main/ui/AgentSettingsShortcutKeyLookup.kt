package com.quameza.boosterpilot.features.main.ui

/**
 * Shortcut list: key lookup that passes the index and its item to [key].
 * 快捷方式列表 key：把位置和对应项交给 [key]。
 */
class AgentSettingsShortcutKeyLookup(
    private val key: (kotlin.Int, kotlin.Any?) -> kotlin.Any,
    private val items: List<kotlin.Any?>,
) : (kotlin.Int) -> kotlin.Any {
    /**
     * Throws for an index outside items; otherwise key gets that exact item.
     */
    override fun invoke(index: kotlin.Int): kotlin.Any = key(index, items[index])
}
