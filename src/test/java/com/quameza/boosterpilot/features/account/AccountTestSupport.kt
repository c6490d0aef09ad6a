package com.quameza.boosterpilot.features.account

import android.app.Activity
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.features.main.ui.PrivacyDialog
import com.quameza.boosterpilot.ui.component.login.LoginInputView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Steps the account tests share: accept the privacy dialog, type into a field (tapped first), wait for the cloud. */
internal object AccountTestSupport {
    fun acceptPrivacy() {
        connectWifi()
        RuntimeEnvironment.getApplication().getSharedPreferences(PrivacyDialog.SP_NAME, 0).edit()
            .putBoolean(PrivacyDialog.KEY_NAME, true).commit()
    }

    /** Robolectric's active network has no transport until one is given; the account calls check for one. */
    fun connectWifi() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Taps the input's field through the window, then types into it. */
    fun type(activity: Activity, inputId: Int, text: String) {
        WindowTaps.type(activity.findViewById<LoginInputView>(inputId).findViewById(R.id.et_password), text)
    }

    /** Runs the main looper until [done] holds; the cloud answers on OkHttp's threads. */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The text of the newest CommonToast (a dialog holding toast_message), if one was shown. */
    fun latestToastText(): String? {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return null
        return dialog.findViewById<TextView>(R.id.toast_message)?.text?.toString()
    }
}
