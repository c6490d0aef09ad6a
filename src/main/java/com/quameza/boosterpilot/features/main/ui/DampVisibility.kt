/*
 * Three visibility states that separate hidden-but-space-kept from hidden-and-collapsed.
 */
package com.quameza.boosterpilot.features.main.ui

enum class DampVisibility {
    Visible,    // 正常显示
    Invisible,  // 隐藏但保留占位（内容消失，高度不变，不可点击）
    Gone,       // 隐藏且不占高度
}
