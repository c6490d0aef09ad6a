/*
 * Shows a dialog whose body is a Compose screen for naming an orchestration and choosing its
 * avatar. It is in create mode when no info is given and in edit mode otherwise. The name, a
 * pending icon URI and a picked image are kept in snapshot state that the screen reads and writes.
 * setIconUri lets an outside picker pass a URI back in. Confirm hands these values to the positive
 * listener, and each cancel path calls the negative listener.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogOrchEditorBinding
import com.quameza.boosterpilot.features.orchestration.model.OrchInfo
import com.quameza.kmp.dependency.PickedImage

/**
 * 编排编辑弹窗（支持新建和编辑模式）
 * 通过 [OrchInfo] 是否为 null 区分两种模式：
 * - null → 创建模式：输入框为空
 * - 非null → 编辑模式：预填名称
 */
open class OrchEditorDialog(
    context: Context,
    private val orchInfo: OrchInfo?,
    private val showSkillLibraryActionEntry: Boolean = false,
    private val onSkillLibraryActionClick: () -> Unit = {},
    private val pickImageDelegate: (() -> Unit)? = null,
    private val positiveListener: ((OrchInfo?, String, android.net.Uri?, PickedImage?) -> Unit)? = null,
    private val negativeListener: (() -> Unit)? = null,
) : Dialog(context) {

    // Inflated when the dialog is constructed; onCreate makes its root the content view.
    private val binding: DialogOrchEditorBinding =
        DialogOrchEditorBinding.inflate(layoutInflater)

    // Snapshot state, so the screen recomposes as the user types. It starts from orchInfo's name
    // in edit mode and from an empty string in create mode.
    var editedName by mutableStateOf(orchInfo?.name ?: "")
    // Callers can read it, but only setIconUri and onImagePicked write it.
    var pendingUri by mutableStateOf<android.net.Uri?>(null)
        private set
    // setIconUri clears it, so the most recent image choice replaces the previous one.
    private var selectedImage by mutableStateOf<PickedImage?>(null)

    private fun getHostActivity(): ComponentActivity? {
        return context.findComponentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Outside taps no longer close the dialog, but Back still cancels it, and that path calls
        // the negative listener through cancel().
        setCanceledOnTouchOutside(false)

        // The window's decor view takes the host Activity as its view-tree lifecycle, view-model
        // store and saved-state owner, which the ComposeView looks up; the root and the
        // ComposeView are tagged with it too. A null hostActivity stores null tags.
        val hostActivity = getHostActivity()
        // These owners must be in place before setContent, because the ComposeView looks them up
        // on the view tree when it starts composing.
        window!!.decorView.setViewTreeLifecycleOwner(hostActivity)
        window!!.decorView.setViewTreeViewModelStoreOwner(hostActivity)
        window!!.decorView.setViewTreeSavedStateRegistryOwner(hostActivity)

        binding.root.setTag(com.quameza.boosterpilot.R.id.platform_composite_activity, hostActivity)
        binding.root.setTag(com.quameza.boosterpilot.R.id.platform_composite_composition_context, hostActivity)
        binding.root.setTag(com.quameza.boosterpilot.R.id.platform_view_tree_lifecycle_owner, hostActivity)

        val composeView = binding.root.findViewById<ComposeView>(R.id.orchEditorComposeView)
        composeView.setTag(com.quameza.boosterpilot.R.id.platform_composite_activity, hostActivity)
        composeView.setTag(com.quameza.boosterpilot.R.id.platform_composite_composition_context, hostActivity)
        composeView.setTag(com.quameza.boosterpilot.R.id.platform_view_tree_lifecycle_owner, hostActivity)

        // The composition is disposed when the dialog's window detaches, for example on dismiss.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.setContent {
            // Confirm passes the original orchInfo (null in create mode), the current name and
            // both image fields; at most one of the image fields is non-null at any time. The
            // cancel button calls the negative listener itself, because dismiss() does not go
            // through cancel().
            OrchEditorDialogScreen(
                info = orchInfo,
                name = editedName,
                onNameChange = { editedName = it },
                uri = pendingUri,
                onAvatarClick = { pickImageDelegate?.invoke() },
                onImagePicked = { picked ->
                    selectedImage = picked
                    if (picked != null) pendingUri = null
                },
                showLibrary = showSkillLibraryActionEntry,
                onLibraryClick = onSkillLibraryActionClick,
                onConfirm = {
                    positiveListener?.invoke(orchInfo, editedName, pendingUri, selectedImage)
                    dismiss()
                },
                onCancel = {
                    negativeListener?.invoke()
                    dismiss()
                },
            )
        }
    }

    // A Back press lands here, so the negative listener fires before the dialog closes.
    override fun cancel() {
        negativeListener?.invoke()
        super.cancel()
    }

    /**
     * 图标选完后更新图标 URI。
     */
    fun setIconUri(uri: android.net.Uri?) {
        // A null URI is ignored and the previous choice stays; any other URI replaces a picked
        // image.
        uri ?: return
        selectedImage = null
        pendingUri = uri
    }

}
