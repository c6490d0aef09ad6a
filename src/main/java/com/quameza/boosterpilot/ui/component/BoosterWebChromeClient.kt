/*
 * Bridges the WebView's page-facing callbacks to the hosting BoosterWebView. Permission and file
 * requests are parked on view fields (permissionRequest, onPermissionResultListener,
 * mUploadMessages, mUploadMessage), so the answer can arrive later from an Activity result. Each
 * chooser tries view.tryLaunchPhotoPicker first and falls back to a system chooser intent. Every
 * failure path answers the pending callback with null and clears its field.
 */
package com.quameza.boosterpilot.ui.component

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.quameza.boosterpilot.utils.log.BLog

/** WebChromeClient with console logging, permission handling and file chooser. */
internal class BoosterWebChromeClient(
    private val view: BoosterWebView
) : WebChromeClient() {

    /**
     * Each console line is logged with its level label, source and line number; returning true
     * marks it handled, so the WebView does not also log it by default.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val level = when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.DEBUG -> "DEBUG"
            ConsoleMessage.MessageLevel.ERROR -> "ERROR"
            ConsoleMessage.MessageLevel.LOG -> "LOG"
            ConsoleMessage.MessageLevel.TIP -> "TIP"
            ConsoleMessage.MessageLevel.WARNING -> "WARNING"
            else -> "UNKNOWN"
        }
        val logMessage = consoleMessage.message()
        val source = consoleMessage.sourceId()
        val lineNumber = consoleMessage.lineNumber()
        BLog.d("BoosterWebView", "JSConsole [$level] $logMessage at $source:$lineNumber")
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        BLog.i("BoosterWebView", "onPermissionRequest: ${request.resources.joinToString()}")
        // Stored before any branch, so the view holds the latest request even when it is answered
        // at once.
        view.permissionRequest = request

        val requestedResources = request.resources
        // Only audio capture is acted on; a grant covers only RESOURCE_AUDIO_CAPTURE even when
        // other resources were requested too.
        if (requestedResources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
            val activity = view.activityFromViewContext()
            if (activity == null) {
                BLog.e("BoosterWebView", "onPermissionRequest: no Activity in context chain")
                request.deny()
                return
            }
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The result listener is installed before the host is asked, so the runtime
                // permission answer becomes a grant or deny on this same request.
                view.onPermissionResultListener = { isGranted: Boolean ->
                    if (isGranted) {
                        request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                    } else {
                        request.deny()
                    }
                }
                view.onPermissionRequestListener?.invoke(Manifest.permission.RECORD_AUDIO)
            } else {
                request.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // Returning true from this method means the app must call filePathCallback itself; the
        // stored field lets the later result reach it.
        view.mUploadMessages = filePathCallback

        BLog.e("BoosterWebView", " multi: ${fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE}")
        // Multiple-selection mode caps the photo picker at 9 items, otherwise 1.
        val maxItems = if (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            9
        } else {
            1
        }
        // When the picker reports it launched, the callback stays stored for that path to answer.
        if (view.tryLaunchPhotoPicker(fileChooserParams.acceptTypes, maxItems, false)) {
            return true
        }

        val intent = try {
            fileChooserParams.createIntent()
        } catch (e: Exception) {
            BLog.e("BoosterWebView", "FileChooserParams.createIntent failed", e)
            filePathCallback.onReceiveValue(null)
            view.mUploadMessages = null
            return true
        }
        // DocumentsContract.EXTRA_INITIAL_URI exists from API 26, and an initial location is only
        // suggested when the page did not ask for capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !fileChooserParams.isCaptureEnabled
        ) {
            view.initialContentUriForAcceptTypes(fileChooserParams.acceptTypes)?.let { uri ->
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
            }
        }

        val activity = view.activityFromViewContext()
        if (activity == null) {
            BLog.e("BoosterWebView", "onShowFileChooser: no Activity in context chain")
            filePathCallback.onReceiveValue(null)
            view.mUploadMessages = null
            return true
        }

        // This multi-Uri path passes 1002, while the single-Uri path passes 1001 to the same
        // launcher.
        return try {
            view.startFileChooserWithOpenAnimation(
                activity,
                Intent.createChooser(intent, "选择文件"),
                1002
            )
            true
        } catch (e: ActivityNotFoundException) {
            BLog.e("BoosterWebView", "No activity for file chooser", e)
            filePathCallback.onReceiveValue(null)
            view.mUploadMessages = null
            true
        }
    }

    /**
     * WebChromeClient's hidden single-file chooser (public in the android-all this builds against).
     * This path delivers a single Uri through mUploadMessage, with its own failure handling.
     */
    override fun openFileChooser(
        uploadMsg: ValueCallback<Uri>,
        acceptType: String?,
        capture: String?
    ) {
        view.mUploadMessage = uploadMsg

        val acceptedMimes: Array<String>? = acceptType?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.toTypedArray()

        if (view.tryLaunchPhotoPicker(acceptedMimes, 1, true)) {
            return
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = if (acceptType.isNullOrEmpty()) "*/*" else acceptType
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            capture.isNullOrEmpty()
        ) {
            view.initialContentUriForAcceptTypes(acceptedMimes)?.let { uri ->
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
            }
        }

        val activity = view.activityFromViewContext()
        if (activity == null) {
            BLog.e("BoosterWebView", "openFileChooser: no Activity in context chain")
            // Failure paths answer through the field rather than uploadMsg, then clear it.
            view.mUploadMessage?.onReceiveValue(null)
            view.mUploadMessage = null
            return
        }

        try {
            view.startFileChooserWithOpenAnimation(
                activity,
                Intent.createChooser(intent, "选择文件"),
                1001
            )
        } catch (e: ActivityNotFoundException) {
            BLog.e("BoosterWebView", "No activity for file chooser", e)
            view.mUploadMessage?.onReceiveValue(null)
            view.mUploadMessage = null
        }
    }

    fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
        // A missing capture value is treated as null, which allows the initial-URI hint on API 26
        // and later.
        openFileChooser(uploadMsg, acceptType, null)
    }

    fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        openFileChooser(uploadMsg, null)
    }
}
