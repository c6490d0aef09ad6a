/*
 * Generates AI icon images for a skill name and keeps up to four of them, each selectable, in a
 * StateFlow for the UI. createAiIconGeneration blocks new requests while one is running or the
 * list is full, then asks the remote data source for a generation. downloadFirstValidImage goes
 * through the returned images, downloading, compressing and decoding each one, until one decodes.
 * That image is appended to the list. Any failure is logged and shown through
 * showGenerationFailed, which also clears isGenerating. Cancellation clears the flag and rethrows.
 * reset cancels the running job and restores the default state.
 */
package com.quameza.kmp.internal.feature.skill.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.ai_generate_failed
import com.quameza.kmp.api.feature.skill.ai.AiGenerateImage
import com.quameza.kmp.api.feature.skill.ai.AiGenerateImageUiState
import com.quameza.kmp.api.feature.skill.data.datasource.SkillCloudRemoteDataSource
import com.quameza.kmp.api.feature.skill.data.model.AiIconGenerationResponse
import com.quameza.kmp.dependency.CommToastPosition
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.dependency.PlatformService

import io.github.vinceglb.filekit.ImageFormat
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.compressImage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.decodeToImageBitmap as toImageBitmap
import org.jetbrains.compose.resources.getString

internal class AiGenerateImageViewModel(
    private val cloudRemoteDataSource: SkillCloudRemoteDataSource,
    private val platformService: PlatformService,
    private val toastService: CommToastService,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AiGenerateImageUiState())
    val uiState: StateFlow<AiGenerateImageUiState> = _uiState.asStateFlow()

    private var generateJob: Job? = null

    /**
     * When the tapped image is already selectedImage, every item's isSelected becomes false.
     * Otherwise only the tapped item is marked. Example: with A selected, tapping A clears both A
     * and B, and tapping B selects only B. An id that is not in the list leaves the state
     * unchanged.
     */
    fun onImageSelected(image: AiGenerateImage) {
        _uiState.update { state ->
            if (state.imageList.none { it.id == image.id }) return@update state
            val alreadySelected = state.selectedImage?.id == image.id
            state.copy(
                imageList = state.imageList.map { item ->
                    item.copy(isSelected = !alreadySelected && item.id == image.id)
                },
            )
        }
    }

    fun clearSelection() {
        _uiState.update { state ->
            state.copy(
                imageList = state.imageList.map { item -> item.copy(isSelected = false) },
            )
        }
    }

    fun reset() {
        generateJob?.cancel()
        generateJob = null
        _uiState.value = AiGenerateImageUiState()
    }

    fun createAiIconGeneration(skillName: String) {
        val currentState = _uiState.value
        // The four-image cap here matches the cap applied when the image is appended.
        if (currentState.isGenerating || currentState.imageList.size >= 4) return

        _uiState.update { it.copy(isGenerating = true) }
        generateJob = viewModelScope.launch {
            try {
                // This set is read before the request, so images already in the list are skipped
                // by their generationId-index id.
                val existingIds = _uiState.value.imageList
                    .map { it.id }
                    .toSet()
                val response = cloudRemoteDataSource.createAiIconGeneration(skillName)
                // A null response also fails this check, because its status is null rather than
                // the success value.
                if (response?.status != SUCCEEDED_STATUS) {
                    platformService.loge(
                        TAG,
                        "AI image generation failed: code=${response?.errorCode}, detail=${response?.detail}",
                    )
                    showGenerationFailed()
                    return@launch
                }

                // error throws IllegalStateException, which the Exception handler below catches,
                // so getting no usable image ends in the failure toast.
                val image = downloadFirstValidImage(response, existingIds)
                    ?: error("AI icon generation returned no valid image")
                _uiState.update { state ->
                    val isDuplicate = state.imageList.any { it.id == image.id }
                    state.copy(
                        imageList = if (state.imageList.size < 4 && !isDuplicate) {
                            state.imageList + image
                        } else {
                            state.imageList
                        },
                        isGenerating = false,
                    )
                }
            } catch (e: CancellationException) {
                // The flag is cleared before rethrowing so that cancellation still reaches the
                // coroutine machinery.
                _uiState.update { it.copy(isGenerating = false) }
                throw e
            } catch (e: Exception) {
                platformService.loge(TAG, "AI image generation failed: ${e.message}")
                showGenerationFailed()
            }
        }
    }

    /**
     * Returns the first image that downloads and decodes, or null if none does. Exceptions from
     * download or compression are not caught here. They abort the loop and reach the caller's
     * handler.
     */
    private suspend fun downloadFirstValidImage(
        response: AiIconGenerationResponse,
        existingIds: Set<String>,
    ): AiGenerateImage? {
        response.images.forEachIndexed { index, image ->
            val id = "${response.generationId}-$index"
            // Ids are built from position, so generationId "g1" at index 2 becomes "g1-2". Images
            // with an empty URL are skipped.
            if (id in existingIds || image.url.isEmpty()) return@forEachIndexed
            val originalBytes = cloudRemoteDataSource.downloadAiIcon(image.url)
            // Compresses to PNG with 80 and AI_ICON_MAX_SIZE passed for both size bounds.
            val compressedBytes = FileKit.compressImage(
                originalBytes,
                ImageFormat.PNG,
                80,
                AI_ICON_MAX_SIZE,
                AI_ICON_MAX_SIZE,
            )
            platformService.logd(
                TAG,
                "AI image compressed: id=$id, originalSizeBytes=${originalBytes.size}, " +
                    "compressedSizeBytes=${compressedBytes.size}",
            )
            decodeImage(
                AiGenerateImage(
                    id = id,
                    bytes = compressedBytes,
                ),
            )?.let { return it }
        }
        return null
    }

    /**
     * Returns null on a decode failure so that the loop moves on to the next image instead of
     * failing the whole generation.
     */
    private fun decodeImage(image: AiGenerateImage): AiGenerateImage? {
        return try {
            val bytes = image.bytes
            image.copy(bitmap = bytes.toImageBitmap())
        } catch (e: Exception) {
            platformService.loge(
                TAG,
                "Discard invalid AI image id=${image.id}: ${e.message}",
            )
            null
        }
    }

    /**
     * This is suspend because getString loads the resource string.
     */
    private suspend fun showGenerationFailed() {
        _uiState.update { it.copy(isGenerating = false) }
        toastService.show(
            message = getString(Res.string.ai_generate_failed),
            position = CommToastPosition.CENTER,
        )
    }

    private companion object {
        const val TAG = "AiGenerateImageViewModel"
        const val SUCCEEDED_STATUS = "succeeded"
        const val AI_ICON_MAX_SIZE = 512
    }
}
