package com.quameza.boosterpilot.features.account

/**
 * This enum is private to this file. FollowSystem stands apart from the two fixed languages.
 */
private enum class LanguageSelection {
    FollowSystem, // 跟随系统
    SimplifiedChinese, // 简体中文
    English // English
}
