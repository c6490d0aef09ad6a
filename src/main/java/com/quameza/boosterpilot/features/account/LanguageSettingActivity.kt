/*
 * Shows a language picker offering follow-system, Simplified Chinese and English, and applies the
 * confirmed choice by restarting the app from SplashActivity. onCreate hands
 * LanguageSettingScreenRoute two callbacks: finish for back, and applyLanguageSelection for
 * confirm. The route reads the current setting from LanguageManager once as a baseline and keeps
 * the pending choice in saveable state. It passes that choice down through the screen, content and
 * card to the option rows. Row taps only change the pending choice; nothing is stored until
 * confirm sends it back to the activity.
 */
package com.quameza.boosterpilot.features.account

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.quameza.boosterpilot.features.main.ui.SplashActivity
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.common.LanguageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.StandardBackTitleTopBarSettingsPalette

class LanguageSettingActivity : BaseActivity() {

    /**
     * Stores the choice through LanguageManager and then restarts. FollowSystem passes true to
     * setFollowSystemLanguage, while the two explicit languages pass their code to setLanguage.
     */
    private fun applyLanguageSelection(selection: LanguageSelection) {
        when (selection) {
            LanguageSelection.FollowSystem -> {
                LanguageManager.setFollowSystemLanguage(true, applicationContext)
            }

            LanguageSelection.SimplifiedChinese -> {
                LanguageManager.setLanguage(LANGUAGE_ZH, applicationContext)
            }

            LanguageSelection.English -> {
                LanguageManager.setLanguage(LANGUAGE_EN, applicationContext)
            }
        }
        // Sits after the when so that each of the three branches restarts only once the new
        // setting has been handed to LanguageManager.
        restartFromSplash()
    }

    private fun restartFromSplash() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            // Used together, NEW_TASK and CLEAR_TASK clear the existing task before SplashActivity
            // starts as the root of a new one. This activity and any earlier ones are therefore
            // not left on the back stack.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the window background transparent; the Compose content draws its own full-screen
        // gradient instead.
        window.setBackgroundDrawableResource(android.R.color.transparent)

        setContent {
            BoosterPilotTheme(false) {
                // Back finishes only this activity without storing anything. Confirm receives the
                // pending selection.
                LanguageSettingScreenRoute(
                    onBack = ::finish,
                    onConfirm = ::applyLanguageSelection
                )
            }
        }
    }

    companion object {
        /**
         * These codes go to setLanguage. The route compares currentLanguage against the literal
         * "zh", so the two must stay the same for Chinese to show as selected.
         */
        private const val LANGUAGE_ZH = "zh"
        private const val LANGUAGE_EN = "en"
    }
}

/**
 * Draws a white pill-shaped OK button. It sits in the bottom-end corner of a full-width strip 46dp
 * tall, placed just below the status bar, with a 48dp gap from the right edge. When disabled, the
 * text uses the sub color and the clickable is switched off, so taps are ignored. Indication is
 * null, so no ripple is shown.
 */
@Composable
private fun LanguageConfirmButton(
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.d_20dp))
    val textColor =
        if (enabled) {
            colorResource(R.color.color_text_main_black)
        } else {
            colorResource(R.color.color_text_sub_black)
        }
    // windowInsetsPadding pushes the strip down by the status bar height before the 46dp height
    // applies, so the button stays clear of the status bar.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .height(dimensionResource(R.dimen.d_46dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = dimensionResource(R.dimen.d_48dp),
                        bottom = dimensionResource(R.dimen.d_1dp),
                    ).size(
                        width = dimensionResource(R.dimen.d_73dp),
                        height = dimensionResource(R.dimen.d_30dp),
                    ).shadow(
                        elevation = dimensionResource(R.dimen.d_10dp),
                        shape = shape,
                        clip = false,
                        ambientColor = colorResource(R.color.language_confirm_shadow),
                        spotColor = colorResource(R.color.language_confirm_shadow),
                    ).clip(shape)
                    .background(colorResource(R.color.white))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = enabled,
                        onClick = onClick,
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.ok),
                fontWeight = FontWeight.Medium,
                fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
                color = textColor,
                maxLines = 1,
            )
        }
    }
}

/**
 * Shows one 56dp option row with a single-line label that is cut with an ellipsis. clickable is
 * applied before padding, so the whole row, including its padded edges, responds to taps.
 */
@Composable
private fun LanguageOptionRow(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.d_56dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ).padding(
                    start = dimensionResource(R.dimen.d_22dp),
                    end = dimensionResource(R.dimen.d_16dp),
                ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            fontWeight = FontWeight.Normal,
            fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
            color = colorResource(R.color.color_text_main_black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Only the selected row shows the check icon. SpaceBetween pushes it to the far end, away
        // from the label.
        if (selected) {
            Image(
                painter = painterResource(R.drawable.ic_language_checked),
                contentDescription = null,
                modifier =
                    Modifier.size(
                        dimensionResource(R.dimen.d_24dp),
                    ),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Builds the options as (selection, label) pairs in a fixed order. Each row is marked selected
 * when its item equals the current selection, and a tap reports that item through onSelect.
 */
@Composable
private fun LanguageOptionsCard(
    selection: LanguageSelection,
    onSelect: (LanguageSelection) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.d_16dp))
    val options =
        listOf(
            LanguageSelection.FollowSystem to stringResource(R.string.language_follow_system),
            LanguageSelection.SimplifiedChinese to stringResource(R.string.language_simplified_chinese),
            LanguageSelection.English to stringResource(R.string.language_english),
        )
    Column(
        modifier =
            modifier
                .shadow(
                    elevation = dimensionResource(R.dimen.d_10dp),
                    shape = shape,
                    clip = false,
                    ambientColor = colorResource(R.color.settings_panel_shadow),
                    spotColor = colorResource(R.color.settings_panel_shadow),
                ).clip(shape)
                .background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Destructures each pair into the enum value and its resolved label.
        options.forEachIndexed { index, (item, labelText) ->
            LanguageOptionRow(
                text = labelText,
                selected = selection == item,
                onClick = { onSelect(item) },
            )
            // Puts dividers only between rows: with three options, indices 0 and 1 get one and
            // index 2 does not, so two dividers are drawn.
            if (index < options.size - 1) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = dimensionResource(R.dimen.d_20dp),
                                end = dimensionResource(R.dimen.d_16dp),
                            ).height(dimensionResource(R.dimen.d_1dp))
                            .background(colorResource(R.color.divider_color)),
                )
            }
        }
    }
}

@Composable
private fun LanguageSettingContent(
    selection: LanguageSelection,
    onSelect: (LanguageSelection) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed 368dp-wide decorative image on the left, filling the full height. The options card
        // uses the remaining width.
        Image(
            painter = painterResource(R.drawable.bg_login_activity_left),
            contentDescription = null,
            modifier =
                Modifier
                    .width(dimensionResource(R.dimen.d_368dp))
                    .fillMaxHeight(),
            contentScale = ContentScale.Fit,
        )
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .widthIn(max = dimensionResource(R.dimen.d_426dp))
                    .padding(
                        end = dimensionResource(R.dimen.d_50dp),
                        bottom = dimensionResource(R.dimen.d_20dp),
                    ),
            contentAlignment = Alignment.CenterStart,
        ) {
            LanguageOptionsCard(
                selection = selection,
                onSelect = onSelect,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .widthIn(max = dimensionResource(R.dimen.d_520dp)),
            )
        }
    }
}

/**
 * Children of the Box are drawn in order, so the gradient sits at the bottom and the confirm
 * button at the top. Where the button overlaps the top bar, the button is drawn over it and
 * receives taps first.
 */
@Composable
private fun LanguageSettingScreen(
    selection: LanguageSelection,
    confirmEnabled: Boolean,
    onSelect: (LanguageSelection) -> Unit,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Horizontal gradient running from light blue on the left to white on the right.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            colors =
                                listOf(
                                    colorResource(R.color.settings_gradient_light_blue),
                                    colorResource(R.color.white),
                                ),
                        ),
                    ),
        )
        LanguageSettingContent(
            selection = selection,
            onSelect = onSelect,
        )
        StandardBackTitleTopBarSettingsPalette(
            title = stringResource(R.string.language),
            onBack = onBack,
        )
        LanguageConfirmButton(
            enabled = confirmEnabled,
            onClick = onConfirm,
        )
    }
}

/**
 * Holds the screen state. It compares the pending choice with the setting in effect when the
 * screen opened and forwards the final choice on confirm.
 */
@Composable
internal fun LanguageSettingScreenRoute(
    onBack: () -> Unit,
    onConfirm: (LanguageSelection) -> Unit,
) {
    val initialSelection =
        remember {
            // Follow-system takes precedence over the stored language. Any language other than
            // "zh" maps to English, so a stored "fr" would show English as selected.
            when {
                LanguageManager.getFollowSystemLanguage() -> {
                    LanguageSelection.FollowSystem
                }

                LanguageManager.currentLanguage.value == "zh" -> {
                    LanguageSelection.SimplifiedChinese
                }

                else -> {
                    LanguageSelection.English
                }
            }
        }
    // Starts from the baseline and survives configuration changes through rememberSaveable, so a
    // pending choice is not lost on rotation.
    var selection by rememberSaveable { mutableStateOf(initialSelection) }
    // Confirm is only enabled once the choice differs from the language in effect
    val confirmEnabled = selection != initialSelection
    LanguageSettingScreen(
        selection = selection,
        confirmEnabled = confirmEnabled,
        onSelect = { selection = it },
        onBack = onBack,
        onConfirm = { onConfirm(selection) },
    )
}
