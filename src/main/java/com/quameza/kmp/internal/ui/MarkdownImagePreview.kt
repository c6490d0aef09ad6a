package com.quameza.kmp.internal.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.AsyncImage
import coil3.compose.rememberAsyncImagePainter
import com.mikepenz.markdown.model.ImageData
import com.mikepenz.markdown.model.ImageTransformer

/** The markdown image being previewed full size, or null while none is. */
internal class MarkdownImagePreviewState {
    var imageUrl by mutableStateOf<String?>(null)
        private set

    fun show(url: String) {
        imageUrl = url
    }

    fun dismiss() {
        imageUrl = null
    }
}

/** Loads each markdown image by its link; a tap on the image hands the link to [onImageClick]. */
internal class PreviewableMarkdownImageTransformer(private val onImageClick: (String) -> Unit) : ImageTransformer {
    @Composable
    override fun transform(link: String): ImageData =
        ImageData(rememberAsyncImagePainter(link), Modifier.fillMaxWidth().clickable { onImageClick(link) })
}

/** The image at [imageUrl] over the whole screen, pinch to zoom; a tap or Back closes it. */
@Composable
internal fun ZoomableImagePreviewDialog(imageUrl: String, onDismiss: () -> Unit) {
    var scale by remember { mutableFloatStateOf(1f) }
    val zoom = rememberTransformableState { change, _, _ -> scale = (scale * change).coerceIn(1f, 5f) }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().transformable(zoom).graphicsLayer(scaleX = scale, scaleY = scale)
                .clickable(onClick = onDismiss),
        )
    }
}
