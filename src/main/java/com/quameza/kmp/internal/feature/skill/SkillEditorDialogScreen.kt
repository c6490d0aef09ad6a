/*
 * Builds the editor from three pieces of Compose state: the typed name, a gallery picture and an
 * AI image. All three live only while the dialog is shown. The avatar box inside the AI header
 * shows the first source it has, in the order gallery, AI, stored icon, placeholder. Tapping the
 * box suspends on the image picker in a coroutine. OK is enabled only for a non-blank name and
 * hands back the trimmed name with the chosen image. The dialog never closes itself after saving;
 * the caller hides it through [visible].
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil3.ImageLoader
import coil3.compose.AsyncImage
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cancel
import com.quameza.booster_kmp.booster_kmp.generated.resources.ic_create_skill
import com.quameza.booster_kmp.booster_kmp.generated.resources.ok
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.ImagePickerService
import com.quameza.kmp.dependency.PickedImage
import com.quameza.kmp.internal.feature.skill.ai.AiGenerateImageHeaderView
import com.quameza.kmp.internal.feature.skill.ai.AiGeneratedAvatarImage
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Missing from the first commit; written from its two callers in SkillLibraryScreen. Edits a
 * skill's name and icon (a new skill when [title] is empty): the icon is a picture from the
 * gallery (tap the avatar), one of the AI icons generated from the name, or else the stored
 * [iconResource]. [onSave] gets the trimmed name and the new icon, or null to keep the old one.
 */
@Composable
internal fun SkillEditorDialogScreen(
    visible: Boolean,
    host: KmpNavigationHost,
    title: String,
    iconResource: SkillIconResource? = null,
    imageLoader: ImageLoader? = null,
    onDismiss: () -> Unit,
    onSave: (String, PickedImage?) -> Unit,
) {
    // Returning before any remember drops all state when hidden, so the next showing starts again
    // from [title] with no picked images.
    if (!visible) return
    val imagePickerService: ImagePickerService = koinInject()
    // This scope is cancelled when the dialog leaves composition, so a pick still in flight then
    // is dropped.
    val scope = rememberCoroutineScope()
    // Keyed on title, so a new title resets the field while the same title keeps the user's edits.
    var name by remember(title) { mutableStateOf(title) }
    // A gallery picture wins over an AI icon; picking either replaces the other.
    var pickedImage by remember { mutableStateOf<PickedImage?>(null) }
    var aiImage by remember { mutableStateOf<PickedImage?>(null) }
    // The bytes are decoded once per picked image, not on every recomposition. Undecodable bytes
    // give null, and the box then falls through to the next source.
    val pickedBitmap = remember(pickedImage) { pickedImage?.bytes?.toImageBitmapOrNull() }
    // Back or an outside tap only calls onDismiss. The dialog stays shown until the caller stops
    // composing it.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .width(360.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(SkillEditorDialogColors.PanelBackground)
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header takes the name as its prompt and is told when a gallery picture is set. A
            // null selection clears only the AI image and leaves a gallery picture in place. The
            // trailing lambda receives the header's current image to draw.
            AiGenerateImageHeaderView(
                prompt = name,
                hasExternalImage = pickedImage != null,
                onImageSelected = { image ->
                    aiImage = image
                    if (image != null) pickedImage = null
                },
            ) { image ->
                Box(
                    modifier = Modifier
                        .size(88.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(SkillEditorDialogColors.AvatarBackground)
                        .clickable {
                            scope.launch {
                                // A cancelled pick returns null and leaves both images as they
                                // were.
                                imagePickerService.pickImage(host)?.let {
                                    pickedImage = it
                                    aiImage = null
                                }
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The branch order sets precedence. A gallery bitmap comes first, then the
                    // header's image if it has a bitmap, then the stored icon, then the
                    // create-skill placeholder.
                    when {
                        pickedBitmap != null -> Image(
                            bitmap = pickedBitmap,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        image?.bitmap != null -> AiGeneratedAvatarImage(image, Modifier.fillMaxSize())
                        // The stored icon needs both the resource and a loader; with either one
                        // missing, the placeholder is shown.
                        iconResource != null && imageLoader != null -> AsyncImage(
                            model = iconResource,
                            contentDescription = null,
                            imageLoader = imageLoader,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        else -> Image(
                            painter = painterResource(Res.drawable.ic_create_skill),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            BasicTextField(
                value = name,
                onValueChange = { name = it },
                singleLine = true,
                textStyle = TextStyle(color = SkillEditorDialogColors.PrimaryText, fontSize = 16.sp),
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, SkillEditorDialogColors.FieldBorder, RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
            )
            Spacer(Modifier.height(24.dp))
            // Recomputed on each recomposition, so a name of only spaces keeps OK disabled.
            val canSave = name.isNotBlank()
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .border(1.dp, SkillEditorDialogColors.CancelBorder, RoundedCornerShape(20.dp))
                        .clickable(onClick = onDismiss),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(stringResource(Res.string.cancel), color = SkillEditorDialogColors.PrimaryText)
                }
                // For example, the name " Wave " is saved as "Wave". With neither image set, the
                // image is null.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(
                            if (canSave) SkillEditorDialogColors.ConfirmBackground
                            else SkillEditorDialogColors.DisabledBackground,
                        )
                        .clickable(enabled = canSave) { onSave(name.trim(), pickedImage ?: aiImage) },
                    contentAlignment = Alignment.Center,
                ) {
                    // The label colour follows canSave, matching the button background.
                    Text(
                        stringResource(Res.string.ok),
                        color = if (canSave) SkillEditorDialogColors.PanelBackground
                        else SkillEditorDialogColors.DisabledText,
                    )
                }
            }
        }
    }
}

/**
 * BitmapFactory returns null for bytes it cannot decode, so the result is then null, not an
 * exception.
 */
private fun ByteArray.toImageBitmapOrNull() =
    android.graphics.BitmapFactory.decodeByteArray(this, 0, size)?.asImageBitmap()
