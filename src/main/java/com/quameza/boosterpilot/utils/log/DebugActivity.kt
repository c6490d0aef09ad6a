/*
 * Shows a debug screen with two actions: exporting the log files and opening the web component
 * activity with fixed debug extras. Export takes two steps. LogFileManager first compresses the
 * logs into a temporary zip and reports its path through a callback. Then a system save-file
 * intent lets the user pick a destination, and the launcher result copies the zip to that Uri.
 * tempZipFilePath carries the zip path between the two steps.
 */
package com.quameza.boosterpilot.utils.log

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityDebugBinding
import com.quameza.boosterpilot.features.main.agent.OnlineComponentWebActivity
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight

class DebugActivity : ActionBarActivityLight() {

    private lateinit var binding: ActivityDebugBinding

    /**
     * Created on first use, after construction, so the activity is a usable Context by then.
     */
    private val logFileManager: LogFileManager by lazy {
        LogFileManager.getInstance(this)
    }

    /**
     * Set when compression succeeds and cleared after a copy attempt.
     */
    private var tempZipFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDebugBinding.inflate(layoutInflater)
        // The binding's root is added into the existing content_frame view rather than replacing
        // the whole content view.
        val contentFrame: ViewGroup = findViewById(R.id.content_frame)
        contentFrame.addView(binding.root)

        binding.btnSaveLogs.setOnClickListener {
            saveLogs()
        }
        binding.openOakWebButton.setOnClickListener {
            startActivity(
                Intent(this, OnlineComponentWebActivity::class.java).apply {
                    putExtra("extra_url", "http://portal.example")
                    // The host comes from a JVM system property, with a hard-coded fallback when
                    // it is unset.
                    putExtra("extra_agent_ip", System.getProperty("boosterpilot.robot.gateway.host") ?: "192.168.1.1")
                    putExtra("extra_agent_id", "debug-agent")
                    putExtra("extra_component_id", "debug-component")
                    putExtra("extra_orientation", Configuration.ORIENTATION_UNDEFINED)
                }
            )
        }
    }

    private fun saveLogs() {
        // Export is offered only on Android 10 (API 29) and later. Older versions only get a tip
        // toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            logFileManager.compressLogsToDocumentDir(this) { success, tempFilePath ->
                if (success && tempFilePath != null) {
                    tempZipFilePath = tempFilePath
                    // Only the part after the last slash is passed on, so /x/logs.zip gives
                    // logs.zip.
                    val fileName = tempFilePath.substringAfterLast("/")
                    val intent = logFileManager.getSaveFileIntent(fileName)
                    saveLogsLauncher.launch(intent)
                } else {
                    showToast(getString(R.string.debug_export_fail))
                }
            }
        } else {
            showToast(getString(R.string.debug_export_tip))
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val saveLogsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val uri = data?.data
            val tempFilePath = tempZipFilePath

            // With no returned Uri or no held zip path, nothing is copied and no toast is shown.
            if (uri != null && tempFilePath != null) {
                val success = logFileManager.saveTempZipFileToUri(this, uri, tempFilePath)
                if (success) {
                    showToast(getString(R.string.debug_export_success))
                } else {
                    showToast(getString(R.string.debug_export_fail))
                }
                tempZipFilePath = null
            }
        }
    }

    private fun showToast(message: String) {
        // The compression callback's thread is not fixed here, so toasts are posted to the UI
        // thread.
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}
