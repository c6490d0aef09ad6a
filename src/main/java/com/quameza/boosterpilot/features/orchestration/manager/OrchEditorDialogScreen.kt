/*
 * Renders a dialog for creating or editing an orchestration's name and avatar.
 * OrchEditorDialogScreen keeps its own TextFieldValue for the name, trims every edit to
 * MAX_ORCH_NAME_LENGTH with limitOrchNameLength, and reports the text through onNameChange; the
 * caller owns name and passes it back in, and a LaunchedEffect copies outside changes into the
 * field. The avatar header gets the live field text as a prompt for AiGenerateImageHeaderView,
 * which hands any generated image to OrchEditorDialogAvatarHeader. OrchEditorAvatarImage then
 * picks one avatar source in a fixed priority, and the confirm button is enabled only while the
 * trimmed name is non-empty.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil3.compose.AsyncImage
import com.quameza.boosterpilot.AgentResource
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.boosterpilot.loadImg
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.kmp.api.feature.skill.ai.AiGenerateImage
import com.quameza.kmp.dependency.PickedImage
import com.quameza.kmp.internal.feature.skill.ai.AiGenerateImageHeaderView
import com.quameza.kmp.internal.feature.skill.ai.AiGeneratedAvatarImage
import com.bumptech.glide.Glide

/**
 * Counts Kotlin chars (UTF-16 units), because take is used both on the incoming name and on each
 * edit in limitOrchNameLength.
 */
private const val MAX_ORCH_NAME_LENGTH = 32

/**
 * Draws the first source that matches, in this order: picked uri, generated bitmap, stored icon,
 * placeholder. If none matches, for example a non-empty name with no picture, only the coloured
 * background is drawn, and OrchEditorDialogAvatarHeader lays the name text over it.
 */
@Composable
private fun OrchEditorAvatarImage(
    info: OrchInfo?,
    name: String,
    uri: Uri?,
    image: AiGenerateImage?,
    placeholder: Int,
) {
    val context = LocalContext.current
    // A stored icon counts only when icon_name is non-empty, because bindOrchAvatarImage sends
    // that value as the resource version.
    val iconInfo = info?.takeIf { it.icon_name.isNotEmpty() }
    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(R.color.orch_editor_avatar_background), RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        when {
            // A freshly picked uri takes priority over both a generated image and the
            // orchestration's saved icon.
            uri != null -> AsyncImage(
                model = uri,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )

            // An AiGenerateImage without a bitmap falls through to the later branches.
            image?.bitmap != null -> AiGeneratedAvatarImage(
                image = image,
                modifier = Modifier.fillMaxSize(),
            )

            // An ImageView is hosted here because loading goes through the loadImg extension on
            // ImageView. update runs on later recompositions as well, so the view is bound again
            // with the current iconInfo.
            iconInfo != null -> AndroidView(
                factory = { ctx ->
                    ImageView(ctx).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view -> bindOrchAvatarImage(context, view, iconInfo) },
            )

            // The placeholder drawable is shown only while the name is empty; once there is a
            // name, that text takes its place in the header.
            name.isEmpty() -> Image(
                painter = painterResource(placeholder),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The caller must store the string from onNameChange and pass it back as name. The confirm
 * button's enabled state and the LaunchedEffect resync both read name, not the local field.
 */
@Composable
fun OrchEditorDialogScreen(
    info: OrchInfo?,
    name: String,
    onNameChange: (String) -> Unit,
    uri: Uri?,
    onAvatarClick: () -> Unit,
    onImagePicked: (PickedImage?) -> Unit = {},
    showLibrary: Boolean = false,
    onLibraryClick: () -> Unit = {},
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // A null info means a new orchestration is being created, so the button reads OK; otherwise it
    // reads Save.
    val confirmText = if (info == null) R.string.ok else R.string.save_action
    val placeholder = R.drawable.ic_skill_action_avatar_default
    // A 40-char name passed in becomes its first 32 chars, both for display and for the enabled
    // check.
    val limitedName = name.take(MAX_ORCH_NAME_LENGTH)
    // Keyed on info?.id, so opening the dialog for another orchestration, or switching from create
    // to edit, rebuilds the field with the cursor at the end.
    var nameFieldValue by remember(info?.id) {
        mutableStateOf(TextFieldValue(limitedName, TextRange(limitedName.length)))
    }
    // After typing, the field text already equals limitedName, so the value is left untouched and
    // the cursor and IME composition survive. Only a change from outside, such as the caller
    // clearing the name, replaces the value and moves the cursor to the end.
    LaunchedEffect(name) {
        if (nameFieldValue.annotatedString.text != limitedName) {
            nameFieldValue = TextFieldValue(text = limitedName, selection = TextRange(limitedName.length))
        }
    }
    BoosterPilotTheme(false) {
        val surfaceColor = colorResource(R.color.white)
        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.d_20dp)),
            color = surfaceColor,
        ) {
            Column(
                Modifier.padding(
                    start = dimensionResource(R.dimen.d_32dp),
                    top = dimensionResource(R.dimen.d_24dp),
                    end = dimensionResource(R.dimen.d_32dp),
                    bottom = dimensionResource(if (showLibrary) R.dimen.d_14dp else R.dimen.d_32dp),
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The prompt follows the local field rather than name, so it tracks typing even
                // before the caller recomposes. hasExternalImage turns true once a uri has been
                // picked, and the trailing lambda receives the generated image or null.
                AiGenerateImageHeaderView(
                    prompt = nameFieldValue.annotatedString.text,
                    hasExternalImage = uri != null,
                    onImageSelected = onImagePicked,
                ) { image ->
                    OrchEditorDialogAvatarHeader(info, limitedName, uri, image, onAvatarClick, placeholder)
                }
                Spacer(Modifier.height(dimensionResource(R.dimen.d_24dp)))
                // Each edit is trimmed before it is stored and reported, so the caller never gets
                // more than 32 chars from typing or pasting.
                OutlinedTextField(
                    value = nameFieldValue,
                    onValueChange = {
                        val newValue = limitOrchNameLength(it)
                        nameFieldValue = newValue
                        onNameChange(newValue.annotatedString.text)
                    },
                    Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = MaterialTheme.typography.bodyLarge.copy(
                        color = colorResource(R.color.color_text_main_black),
                        fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                    ),
                    placeholder = { Text(stringResource(R.string.orch_editor_name_hint)) },
                    keyboardOptions = KeyboardOptions(),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.d_12dp)),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = surfaceColor,
                        unfocusedContainerColor = surfaceColor,
                        cursorColor = colorResource(R.color.color_text_main_black),
                        focusedBorderColor = colorResource(R.color.divider_color),
                        unfocusedBorderColor = colorResource(R.color.divider_color),
                    ),
                )
                Spacer(Modifier.height(dimensionResource(R.dimen.d_24dp)))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(dimensionResource(R.dimen.d_42dp)),
                        onClick = onCancel,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.d_26dp)),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = surfaceColor,
                            contentColor = colorResource(R.color.color_text_main_black),
                        ),
                        border = BorderStroke(dimensionResource(R.dimen.d_1dp), colorResource(R.color.full_divider_color)),
                        contentPadding = ButtonDefaults.ContentPadding,
                    ) {
                        Text(
                            text = stringResource(R.string.cancel),
                            color = colorResource(R.color.color_text_main_black)
                        )
                    }
                    Spacer(Modifier.width(dimensionResource(R.dimen.d_12dp)))
                    // enabled reads limitedName, which comes from the caller's name; if the caller
                    // ignores onNameChange, this state does not follow the text field.
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .height(dimensionResource(R.dimen.d_42dp)),
                        onClick = onConfirm,
                        enabled = limitedName.isNotEmpty(),
                        shape = RoundedCornerShape(dimensionResource(R.dimen.d_30dp)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.color_main_btn_black),
                            contentColor = surfaceColor,
                            disabledContainerColor = colorResource(R.color.orch_editor_primary_btn_disabled_bg),
                            disabledContentColor = colorResource(R.color.gray45),
                        ),
                    ) {
                        Text(
                            text = stringResource(confirmText),
                            fontWeight = FontWeight.Medium,
                            fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                        )
                    }
                }
                // The link to add from the skill library is appended only on request and calls
                // onLibraryClick when tapped.
                if (showLibrary) {
                    Spacer(Modifier.height(dimensionResource(R.dimen.d_4dp)))
                    Row(
                        modifier = Modifier
                            .clickable(onClick = onLibraryClick)
                            .padding(vertical = dimensionResource(R.dimen.d_8dp)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.d_4dp)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.add_from_skill_library),
                            color = colorResource(R.color.color_text_gray),
                            fontWeight = FontWeight.Medium,
                            fontSize = dimensionResource(R.dimen.d_10dp).value.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = dimensionResource(R.dimen.d_14dp).value.sp,
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_skill_library_chevron_right),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(R.dimen.d_14dp)),
                            tint = Color.Unspecified,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun OrchEditorDialogAvatarHeader(
    info: OrchInfo?,
    name: String,
    uri: Uri?,
    image: AiGenerateImage?,
    onAvatarClick: () -> Unit,
    placeholder: Int
) {
    // The name is drawn over the avatar only when there is no picture to show.
    val showName = (info == null || info.icon_name.isEmpty()) && uri == null && image == null && name.isNotEmpty()
    // requiredSize keeps the header at 56dp whatever the parent's constraints. The tip icon is a
    // sibling of the clipped circle, so it sits over the bottom-right edge uncropped. Both the
    // circle and the tip call onAvatarClick.
    Box(
        modifier = Modifier.requiredSize(56.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .clickable(onClick = onAvatarClick),
            contentAlignment = Alignment.Center
        ) {
            // The image is drawn first and the name overlay on top. A long name is cut to one line
            // inside 12dp side padding.
            OrchEditorAvatarImage(info, name, uri, image, placeholder)
            if (showName) {
                Text(
                    text = name,
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.d_16dp).value.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.d_12dp))
                )
            }
        }
        Icon(
            painter = painterResource(R.drawable.ic_orch_action_choose_avater_tip),
            contentDescription = null,
            Modifier
                .align(Alignment.BottomEnd)
                .size(dimensionResource(R.dimen.d_20dp))
                .clickable(onClick = onAvatarClick),
            tint = Color.Unspecified
        )

    }
}

/**
 * Clears any Glide request still attached to the view before starting a new load, so a rebind
 * during recomposition cannot show the previous icon. The AgentResource is built from the
 * orchestration's ip, agentId and id, with icon_name as the version; the view's context is used
 * for the clear, and the composition context is used for the load.
 */
private fun bindOrchAvatarImage(context: Context, imageView: ImageView, orchInfo: OrchInfo) {
    val manager = Glide.with(imageView.context)
    manager.clear(imageView)
    imageView.loadImg(
        context,
        AgentResource(
            ip = orchInfo.ip,
            agentId = orchInfo.agentId,
            resourcePath = orchInfo.id,
            version = orchInfo.icon_name,
            type = 1
        )
    )
}

/**
 * Rebuilds the value from plain text, so any span styles in the incoming AnnotatedString are
 * dropped. For example, a paste that leaves 40 chars with the cursor at 40 becomes 32 chars with
 * selection (32,32).
 */
private fun limitOrchNameLength(value: TextFieldValue): TextFieldValue {
    val limitedText = value.annotatedString.text.take(MAX_ORCH_NAME_LENGTH)
    val maxOffset = limitedText.length
    val selection = TextRange(
        start = value.selection.start.coerceIn(0, maxOffset),
        end = value.selection.end.coerceIn(0, maxOffset),
    )
    // A null composition stays null; otherwise both ends are clamped the same way as the
    // selection, so the IME range never points past the trimmed text.
    val composition = value.composition?.let { range ->
        TextRange(
            start = range.start.coerceIn(0, maxOffset),
            end = range.end.coerceIn(0, maxOffset),
        )
    }
    return TextFieldValue(
        annotatedString = AnnotatedString(limitedText),
        selection = selection,
        composition = composition,
    )
}
