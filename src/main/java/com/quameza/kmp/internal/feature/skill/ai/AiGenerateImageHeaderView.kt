/*
 * Shows a row with the caller's selected-image slot, a thin divider and the generated images,
 * backed by a view model held in a private store. The public composable remembers that store,
 * provides it to the content and clears it on dispose. The content forwards generate and select
 * actions to the view model and reports each selection as a PickedImage. It also clears the
 * selection when the caller signals an external image.
 */
package com.quameza.kmp.internal.feature.skill.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.quameza.kmp.api.feature.skill.ai.AiGenerateImage
import com.quameza.kmp.dependency.PickedImage
import org.koin.compose.viewmodel.koinViewModel

@Composable
private fun AiGenerateImageHeaderContent(
    prompt: String,
    hasExternalImage: Boolean,
    onImageSelected: (PickedImage?) -> Unit,
    modifier: Modifier,
    selectedImageContent: @Composable (AiGenerateImage?) -> Unit,
) {
    // Resolved from the owner provided by AiGenerateImageHeaderView, so each header gets its own
    // view model.
    val viewModel = koinViewModel<AiGenerateImageViewModel>()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Holds the newest callback for the remembered select lambda below.
    val currentOnImageSelected by rememberUpdatedState(onImageSelected)

    // Runs on entry and whenever hasExternalImage or the view model changes, and clears the
    // selection only when hasExternalImage is true.
    LaunchedEffect(hasExternalImage, viewModel) {
        if (hasExternalImage) {
            viewModel.clearSelection()
        }
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        selectedImageContent(uiState.selectedImage)
        Spacer(
            modifier = Modifier.width(22.dp),
        )
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(18.dp)
                .background(
                    color = Color(0xFFF4F4F4),
                    shape = CircleShape,
                ),
        )
        Spacer(
            modifier = Modifier.width(22.dp),
        )
        // Keyed on prompt so the generate lambda sends the current text, not the prompt from the
        // first composition.
        AiGenerateImageView(
            nodeList = uiState.imageList,
            isGenerating = uiState.isGenerating,
            onGenerateIcon = remember(viewModel, prompt) {
                { viewModel.createAiIconGeneration(prompt) }
            },
            onSelectImage = remember(viewModel, currentOnImageSelected) {
                { generateImage ->
                    viewModel.onImageSelected(generateImage)
                    // Reads uiState.value, not the collected uiState, so the caller gets the
                    // selection as onImageSelected left it rather than the last recomposed value;
                    // a null selection passes through as null.
                    currentOnImageSelected(viewModel.uiState.value.selectedImage?.toPickedImage())
                }
            },
        )
    }
}

@Composable
fun AiGenerateImageHeaderView(
    prompt: String,
    hasExternalImage: Boolean,
    onImageSelected: (PickedImage?) -> Unit,
    modifier: Modifier = Modifier,
    selectedImageContent: @Composable (AiGenerateImage?) -> Unit,
) {
    // Scopes the view model to this composable; its store is cleared when it leaves composition.
    val owner = remember { AiGenerateImageViewModelStoreOwner() }
    // Clearing the store on dispose runs onCleared for the view models held in it.
    DisposableEffect(owner) {
        onDispose {
            owner.viewModelStore.clear()
        }
    }
    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
        AiGenerateImageHeaderContent(
            prompt = prompt,
            hasExternalImage = hasExternalImage,
            onImageSelected = onImageSelected,
            modifier = modifier,
            selectedImageContent = selectedImageContent,
        )
    }
}

/**
 * Always labels the bytes as PNG and names the file from the id, so an id of 7 gives 7.png.
 */
private fun AiGenerateImage.toPickedImage(): PickedImage = PickedImage(
    bytes = bytes,
    mimeType = "image/png",
    fileName = "$id.png",
)
