/*
 * Shows a light icon dialog about a failed agent install. The superclass is given the title, the
 * inflated fail layout and a white positive button with the known label. After the superclass's
 * onCreate has run, this class's onCreate fixes the content width, loads bitmapUrl into the
 * layout's icon with Glide and sets the error text.
 */
package com.quameza.boosterpilot.features.main.agent

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight
import com.bumptech.glide.Glide

/**
 * The content is inflated with no parent, so its layout root's params are ignored. rightListener is
 * empty, so the positive button runs no action of its own.
 */
internal class AgentInstallFailDialog(
    context: AgentManagerActivityCompose,
    titleContent: String,
    private val bitmapUrl: String?,
    private val errorMsg: String
) : BoosterCustomContentIconDialogLight(
    context,
    titleContent = titleContent,
    customLayout = LayoutInflater.from(context)
        .inflate(R.layout.custom_dialog_content_install_fail, null, false),
    rightTextContent = context.getString(R.string.known),
    rightListener = {},
    rightTextColorResId = R.color.white,
    rightBgResId = R.drawable.bg_main_btn
) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.contents.apply {
            // Assigning layoutParams back, instead of only changing the object, makes the view
            // apply the new width.
            layoutParams = layoutParams.apply {
                // The d_300dp dimension is converted to pixels for the current screen density.
                width = this@AgentInstallFailDialog.context.resources.getDimensionPixelSize(R.dimen.d_300dp)
            }
        }
        val icon = binding.customLayoutContainer.findViewById<ImageView>(R.id.icon)
        val tvInstallFailReason =
            binding.customLayoutContainer.findViewById<TextView>(R.id.tv_install_fail_reason)
        // Glide loads the image asynchronously, so the icon can fill in after the dialog is
        // already visible.
        Glide.with(context).load(bitmapUrl).into(icon)
        tvInstallFailReason.text = this.errorMsg
    }
}
