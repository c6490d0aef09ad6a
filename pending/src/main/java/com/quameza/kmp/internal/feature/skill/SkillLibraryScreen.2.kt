package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_create_skill
import com.quameza.booster_kmp.booster_kmp.generated.resources.skill_library_create

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
private fun CreateSkillActionCell(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val createLabel = stringResource(Res.string.skill_library_create)
    // The box spans the full width given by the parent and pins the cell to the top centre, so the
    // cell stays centred whatever column width it gets.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SkillLibraryDimensions.itemHeight),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Only this fixed itemWidth by itemHeight column takes taps, so the rest of the full-width
        // row does not respond. indication = null shows no ripple on press. The remembered
        // interaction source stays the same across recompositions.
        Column(
            modifier = Modifier
                .size(
                    width = SkillLibraryDimensions.itemWidth,
                    height = SkillLibraryDimensions.itemHeight,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SkillActionIcon(kind = SkillIconKind.Create)
            Spacer(modifier = Modifier.height(SkillLibraryDimensions.itemNameSpacing))
            SkillActionName(createLabel)
        }
    }
}

@Composable
private fun CreateSkillIcon() {
    // A null contentDescription makes accessibility services skip this image.
    Image(
        painter = painterResource(Res.drawable.ic_create_skill),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}
