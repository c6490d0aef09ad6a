/*
 * Draws a compact toast as one horizontal row: an optional icon, the message text and, when
 * actionText is given, a clickable action label followed by an arrow icon. Colors and shape come
 * from CmpToastDefaults, while sizes are fixed here in dp and sp. Only the action row calls
 * onAction, and the toast itself adds no other click handler.
 */
package com.quameza.kmp.internal.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_toast_arrow

import org.jetbrains.compose.resources.painterResource

/**
 * iconDescription is used only when icon is non-null, and onAction can fire only when actionText
 * is non-null.
 */
@Composable
internal fun CmpToast(
    message: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconDescription: String? = null,
    actionText: String? = null,
    onAction: () -> Unit = {},
) {
    val defaults = CmpToastDefaults
    // The background and border share defaults.shape, so the border traces the same outline as the
    // fill. Padding comes last, so it insets the content inside the painted background and border.
    Row(
        modifier = modifier
            .heightIn(min = 32.dp)
            .background(defaults.backgroundColor, defaults.shape)
            .border(0.5.dp, defaults.borderColor, defaults.shape)
            .padding(horizontal = 12.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (icon != null) {
            Image(
                painter = icon,
                contentDescription = iconDescription,
                modifier = Modifier.size(14.dp),
            )
            Spacer(Modifier.width(8.dp))
        }

        // With an action, the message takes weight 1f, so it fills the remaining width and wraps
        // while the action keeps its natural size. Without an action, the text sizes to its
        // content.
        Text(
            text = message,
            modifier = if (actionText != null) Modifier.weight(1f) else Modifier,
            color = defaults.messageColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp,
        )

        if (actionText != null) {
            Spacer(Modifier.width(20.dp))
            Row(
                modifier = Modifier.clickable(onClick = onAction),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = actionText,
                    color = defaults.actionColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 14.sp,
                    maxLines = 1,
                )
                Icon(
                    painter = painterResource(Res.drawable.ic_toast_arrow),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = defaults.arrowColor,
                )
            }
        }
    }
}
