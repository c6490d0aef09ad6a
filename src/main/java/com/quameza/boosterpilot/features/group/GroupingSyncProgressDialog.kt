/*
 * Shows a dialog that can't be dismissed by back or outside taps, with a bar and a title that both
 * follow the sync percentage. The title starts at 0% in onCreate, each setProgressWithAnimation
 * call moves both, and only the close button ends it.
 */
package com.quameza.boosterpilot.features.group

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogGroupingSyncProgressBinding

/**
 * Progress of the group sync (download from the leader, upload to the members); the close button
 * cancels the sync through onCancel.
 */
class GroupingSyncProgressDialog(
    context: Context,
    private val onCancel: () -> Unit
) : Dialog(context) {

    private val binding = DialogGroupingSyncProgressBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        binding.title.text = context.getString(R.string.group_sync_progress_title, "0%")
        binding.changeRobotModeCloseBtn.setOnClickListener {
            onCancel()
            // onCancel runs before dismiss, so the caller stops the sync while the dialog is still
            // showing.
            dismiss()
        }
    }

    fun setProgressWithAnimation(progress: Int) {
        binding.progressBar.setProgress(progress, true)
        binding.title.text = context.getString(R.string.group_sync_progress_title, "$progress%")
    }
}
