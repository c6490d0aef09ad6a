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
    @DrawableRes iconResId: Int? = null,
    titleContent: String,
    private val customLayout: View,
    leftTextContent: String,
    rightTextContent: String? = null,
    leftListener: () -> (Unit),
    rightListener: () -> (Unit),
    val callback: (View) -> (Unit),
) : BoosterCustomContentIconDialogLight(
    context,
    iconResId,
    titleContent,
    customLayout,
    leftTextContent,
    rightTextContent,
    leftListener,
    rightListener,
) {
    /**
     * Widens the content area to d_424dp, then hands customLayout to callback once it can be
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the width is set, so the height keeps whatever the base dialog's layout gives it.
        binding.contents.apply {
            // 重置宽度为 424
            layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.d_424dp)
        }
        // 布局完成后交给 callback 填充 customLayout
        customLayout.post {
            // Posted so that callback runs after the current message, once the dialog content is
            // attached, rather than during onCreate.
            callback.invoke(customLayout)
        }

    }
}
