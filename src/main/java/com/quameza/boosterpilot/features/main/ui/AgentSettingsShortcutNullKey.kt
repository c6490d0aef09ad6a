package com.quameza.boosterpilot.features.main.ui

/**
 * Content type lookup: every shortcut row has a null content type.
 * 每个快捷方式行的内容类型均为 null。
 */
class AgentSettingsShortcutNullKey(
    private val items: List<kotlin.Any?>,
) : (kotlin.Int) -> kotlin.Any? {
    override fun invoke(index: kotlin.Int): kotlin.Any? {
        // Throws for an out-of-range index; otherwise the result is always null.
        items[index]
        return null
    }
}
