package com.quameza.boosterpilot.features.account

/**
 * FollowSystem stands apart from the two fixed languages.
 */
internal enum class LanguageSelection {
    FollowSystem, // 跟随系统
    SimplifiedChinese, // 简体中文
    English // English
}
