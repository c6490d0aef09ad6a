package com.quameza.boosterpilot.features.main.ui

import androidx.compose.ui.geometry.Rect
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo

/**
 * 自定义载荷按钮 Popup 的状态（锚点 + 当前节点信息）
 */
data class CustomActionPopupState(
    val orchInfo: OrchInfo,
    val anchorInWindow: Rect
)
