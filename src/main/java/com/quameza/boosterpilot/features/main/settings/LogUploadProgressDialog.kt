/*
 * Shows log upload progress in a dialog: every Int from the StateFlow is written into the title as
 * a percentage and into the layout's progress bar, starting when onCreate runs.
 */
package com.quameza.boosterpilot.features.main.settings

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogLogUploadProgressBinding
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LogUploadProgressDialog(
    val inContext: Context,
    titleContent: String,
    private val customLayout: DialogLogUploadProgressBinding,

    leftTextContent: String,
    leftListener: (() -> Unit),
    val progressFlow: StateFlow<Int>,
) : BoosterCustomContentIconDialogLight(
    inContext,
    titleContent = titleContent,
    customLayout = customLayout.root,
    leftTextContent = leftTextContent,
    leftListener = leftListener,
) {
    companion object {
        private const val TAG = "LogUploadProgressDialog"
    }


    /**
     * inContext must be a ComponentActivity, because its lifecycleScope hosts the collection, so
     * that coroutine is tied to the activity and not to this dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the content width from a dimension resource after the base dialog has built its
        // views in super.onCreate.
        binding.contents.apply {
            layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.d_306dp)
        }
        (inContext as ComponentActivity).lifecycleScope.launch {
            progressFlow.collect { progress ->
                binding.tvTitle.text = context.getString(R.string.log_upload_progress_dialog_title, progress.toString() + "%")
                // An emission of 42 gives a title formatted with "42%" and sets the bar to 42.
                customLayout.progressBar.setCurrentValue(progress)
            }
        }
    }
}
