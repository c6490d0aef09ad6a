/*
 * Drives the orchestration editor dialog for creating or editing an orchestration, and keeps its
 * session alive when the activity is recreated. show builds an OrchEditorSessionState and passes
 * it to showWithState, which refreshes it from the view model's list and builds the dialog. The
 * dialog's positive listener turns the chosen icon into bytes and calls the view model's create or
 * set methods. dialog and currentState hold the shared session: commit, cancel or dismiss clears
 * both, and appendSavedState writes nothing unless currentState is non-null. On recreation,
 * appendSavedState saves the session as JSON, restoreIfPresent reads it back, and onActivityResult
 * passes a cropped image to the open dialog.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.features.orchestration.manager.image.PickImageHelper
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.log.BLog
import com.yalantis.ucrop.UCrop

/**
 * Host for the orchestration editor dialog (create/edit). Owns the editor
 * lifecycle: state save and restore with VM name/icon reconciliation.
 */
internal class OrchEditorDialogHost(
    private val activity: ComponentActivity,
    private val orchManagerVM: OrchManagerViewModel,
    private val pickImageHelper: PickImageHelper,
    private val logTag: String,
    private val shouldShowSkillLibraryActionEntry: () -> Boolean = { false },
    private val onOpenSkillLibrary: () -> Unit = {},
    private val onCommitSuccess: () -> Unit = {},
    private val onCommitError: () -> Unit = {},
    private val trackingHelper: TrackingHelper
) {
    // The open editor, or null when none is shown; every showWithState call replaces it.
    private var dialog: OrchEditorDialog? = null
    // The session being edited; null means there is no editor session, so nothing is saved.
    private var currentState: OrchEditorSessionState? = null

    // Replaces a stale originalOrchInfo with the view model's entry that has the same id, so a
    // restored snapshot of an orchestration renamed since saving picks up the new name; creation
    // states, null ids and ids missing from the list come back unchanged.
    private fun resolveFromVm(state: OrchEditorSessionState): OrchEditorSessionState {
        // If editing an existing orchestration, try to find the latest version
        // from orchManagerVM to reflect icon/name changes
        val orig = state.originalOrchInfo ?: return state
        val origId = orig.id ?: return state
        val currentOrch = orchManagerVM.orchList.value.list.find { it.id == origId }
        return if (currentOrch != null) {
            state.copy(originalOrchInfo = currentOrch)
        } else {
            state
        }
    }

    private fun showWithState(state: OrchEditorSessionState) {
        val resolvedState = resolveFromVm(state)
        currentState = resolvedState

        // Cancel existing dialog if any
        dialog?.let { if (it.isShowing) it.cancel() }

        // The skill library entry is offered only when creating; && skips the callback entirely in
        // edit mode.
        dialog = OrchEditorDialog(
            context = activity,
            orchInfo = resolvedState.originalOrchInfo,
            showSkillLibraryActionEntry = resolvedState.originalOrchInfo == null &&
                    shouldShowSkillLibraryActionEntry(),
            onSkillLibraryActionClick = {
                dismiss()
                onOpenSkillLibrary()
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK, PAGE_NAME,
                    "button_name" to "从「技能库」添加"
                )
            },
            pickImageDelegate = {
                pickImageHelper.startPickImage()
            },
            positiveListener = { editingOrch, name, iconUri, pickedImage ->
                try {
                    // An empty picked image counts as a failure: the user sees a toast, but the
                    // commit still goes ahead without an icon.
                    var iconBytesOrNull: ByteArray? = pickedImage?.bytes?.takeIf { it.isNotEmpty() }
                    if (pickedImage != null && iconBytesOrNull == null) {
                        CommonToast.show(R.string.request_failed)
                    }

                    // With no freshly picked image, a restored or cropped URI is read through the
                    // content resolver; a null stream or empty content leaves the bytes null and
                    // shows a toast, again without stopping the commit.
                    if (pickedImage == null && iconUri != null) {
                        activity.contentResolver.openInputStream(iconUri)?.use {
                            iconBytesOrNull = it.readBytes().takeIf { bytes -> bytes.isNotEmpty() }
                        }
                        if (iconBytesOrNull == null) {
                            CommonToast.show(R.string.request_failed)
                        }
                    }
                    // Which create overload is called depends on whether the session carries an
                    // agent id.
                    if (editingOrch == null) {
                        // create
                        val creationAgentId = resolvedState.creationAgentId
                        if (creationAgentId == null) {
                            orchManagerVM.createOrch(name, iconBytesOrNull)
                        } else {
                            orchManagerVM.createOrch(name, iconBytesOrNull, creationAgentId)
                        }
                    } else {
                        // edit
                        iconBytesOrNull?.let { orchManagerVM.orchSetIcon(editingOrch.id, it) }
                        // In edit mode the icon is replaced only when bytes exist, but the name is
                        // always written.
                        orchManagerVM.orchSetName(editingOrch.id, name)
                    }
                    onCommitSuccess()
                } catch (e: Exception) {
                    // Any exception, from the stream or from the view model calls, skips
                    // onCommitSuccess and reports through onCommitError; the click is tracked in
                    // finally either way, and the session is cleared afterwards in both cases.
                    BLog.e(logTag, "Failed to read image: ${e.message}")
                    CommonToast.show(R.string.request_failed)
                    onCommitError()
                } finally {
                    trackingHelper.track(
                        TrackingHelper.EventType.BUTTON_CLICK, PAGE_NAME,
                        "button_name" to "新建动作"
                    )
                }
                currentState = null
                dialog = null
            },
            negativeListener = {
                currentState = null
                dialog = null
                trackingHelper.track(
                    TrackingHelper.EventType.BUTTON_CLICK, PAGE_NAME,
                    "button_name" to "取消"
                )
            }
        )
        // Restored edits are pushed into the new dialog before show, so a recreated editor reopens
        // with the user's unsaved name and image.
        resolvedState.editedName?.let { dialog?.editedName = it }
        resolvedState.selectedImageUri?.let { dialog?.setIconUri(Uri.parse(it)) }
        dialog?.show()
    }

    /** Saves the editor state, including unsaved edits in the open dialog, into [outState]. */
    fun appendSavedState(outState: android.os.Bundle) {
        // With no active session nothing is written, so restoreIfPresent later finds no key and
        // shows nothing.
        val state = currentState ?: return
        val dlg = dialog
        // Live dialog values take priority over the stored state; when a dialog exists its
        // pendingUri is used even if null, which clears any earlier URI.
        val updated = state.copy(
            editedName = dlg?.editedName ?: state.editedName,
            selectedImageUri = if (dlg != null) dlg.pendingUri?.toString() else state.selectedImageUri
        )
        // Stored as Gson JSON under BUNDLE_KEY, the same key restoreIfPresent reads.
        outState.putString(OrchEditorSessionState.BUNDLE_KEY, com.google.gson.Gson().toJson(updated))
        BLog.d(logTag, "appendSavedState orch editor: $updated")
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled; any other result code is ignored.
        if (resultCode == android.app.Activity.RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> { //cropped image
                    if (data != null) {
                        val resolveUri = UCrop.getOutput(data)
                        // The crop output goes into both the session and the dialog, so a later
                        // save keeps it after recreation; with no session, currentState stays
                        // null.
                        currentState = currentState?.copy(selectedImageUri = resolveUri?.toString())
                        dialog?.setIconUri(resolveUri)
                    }
                }

                UCrop.RESULT_ERROR -> { //crop error
                    data?.let {
                        val cropError = UCrop.getError(it)
                        if (cropError != null) {
                            BLog.e(logTag, "UCrop failed", cropError)
                        }
                    }
                }
            }
        }
    }

    fun restoreIfPresent(savedInstanceState: android.os.Bundle?) {
        // Restore editor dialog state if previously saved
        val stateJson =
            savedInstanceState?.getString(OrchEditorSessionState.BUNDLE_KEY) ?: return
        // Malformed JSON is logged and treated as if no state had been saved.
        val state = try {
            com.google.gson.Gson().fromJson(stateJson, OrchEditorSessionState::class.java)
        } catch (e: Exception) {
            BLog.e(logTag, "restore orch editor state failed", e)
            null
        }
        if (state == null) return
        currentState = resolveFromVm(state)
        // Posting to the decor view delays showing the dialog until after this restore call
        // returns; currentState is read again at that point, so a session cleared in between shows
        // nothing.
        activity.window.decorView.post { currentState?.let { showWithState(it) } }
    }

    /**
     * @param orchInfo null means creating new; non-null means editing existing.
     * @param creationAgentId when non-null, the new orchestration is created for this agent.
     */
    fun show(orchInfo: OrchInfo?, creationAgentId: String? = null) {
        // Each call starts a new session with no carried-over edits, replacing any previous one.
        val state = OrchEditorSessionState(
            originalOrchInfo = orchInfo,
            creationAgentId = creationAgentId
        )
        currentState = state
        showWithState(state)
        trackingHelper.track(
            TrackingHelper.EventType.PAGE_VIEW, PAGE_NAME
        )
    }

    // Closes the dialog and drops the session; called before handing off to the skill library.
    private fun dismiss() {
        dialog?.dismiss()
        dialog = null
        currentState = null
    }

    companion object {
        private const val PAGE_NAME = "新建技能弹窗"
    }
}
