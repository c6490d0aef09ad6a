package com.quameza.boosterpilot.features.group

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight

/**
 * 类名: RobotSyncWithDetailsDialog
 * 描述: 同步带详情的 dialog
 */
class RobotSyncWithDetailsDialog(
    context: Context,
    @DrawableRes titleIconRes: Int? = null,
    title: String,
    private val contentView: View,
    leftText: String,
    rightText: String? = null,
    onLeftClick: () -> (Unit),
    onRightClick: () -> (Unit),
    val configWarmTip: (View) -> (Unit),
) : BoosterCustomContentIconDialogLight(
    context,
    titleIconRes,
    title,
    contentView,
    leftText,
    rightText,
    onLeftClick,
    onRightClick,
) {
    /**
     * Widens the content area to d_424dp, then hands contentView to configWarmTip once it can be
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the width is set, so the height keeps whatever the base dialog's layout gives it.
        binding.contents.apply {
            // 重置宽度为 424
            layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.d_424dp)
        }
        // 布局完成后交给 configWarmTip 填充 contentView
        contentView.post {
            // Posted so that configWarmTip runs after the current message, once the dialog content is
            // attached, rather than during onCreate.
            configWarmTip.invoke(contentView)
        }

    }
}
