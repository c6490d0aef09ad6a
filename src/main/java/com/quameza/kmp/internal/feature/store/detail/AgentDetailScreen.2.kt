package com.quameza.kmp.internal.feature.store.detail

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_file_size
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_update_time
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_version

/**
 * Icons are decorative, so contentDescription is null. Each is a top-level lambda, so every screen
 * reuses one instance; all three share the 28dp size and secondary tint.
 */
private val versionIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_version),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = AgentDetailColors.secondaryText,
    )
}

private val updateTimeIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_update_time),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = AgentDetailColors.secondaryText,
    )
}

private val fileSizeIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painter = painterResource(Res.drawable.ic_file_size),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = AgentDetailColors.secondaryText,
    )
}
