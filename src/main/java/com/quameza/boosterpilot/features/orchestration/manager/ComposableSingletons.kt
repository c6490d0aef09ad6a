/*
 * Provides two reusable Compose lambdas that draw localized labels: a skill-name hint in the
 * sub-black text color, and a medium-weight cancel label meant for a Row such as a button's
 * content.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.quameza.boosterpilot.R

/**
 * The dimension resource's number is used directly as an sp size, so the user's font scaling still
 * applies to it.
 */
val PleaseEnterSkillNameText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.please_enter_skill_name),
        color = colorResource(id = R.color.color_text_sub_black),
        fontSize = dimensionResource(id = R.dimen.d_16dp).value.sp,
    )
}

val CancelText: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.cancel),
        fontSize = dimensionResource(id = R.dimen.d_14dp).value.sp,
        fontWeight = FontWeight.Medium,
    )
}
