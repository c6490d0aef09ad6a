/*
 * Starts Sentry crash and ANR reporting at most once per instance, and only after the privacy
 * dialog is accepted and the current country is "cn". Login and logout set or clear the user id
 * attached to reports. The cheap conditions are checked first, and the initialized flag is checked
 * again inside a lock so that concurrent callers initialize only once.
 */
package com.quameza.boosterpilot.common.sentry

import android.content.Context
import com.quameza.boosterpilot.features.main.ui.PrivacyDialog
import com.quameza.boosterpilot.utils.common.LanguageManager
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User

class BoosterSentry {

    /**
     * Volatile, so the unlocked first check sees a value that another thread wrote under the lock.
     */
    @Volatile
    private var initialized: Boolean = false

    fun initSentry(context: Context) {
        if (initialized) {
            return
        }
        if (!PrivacyDialog.isAccepted(context)) {
            return
        }
        if (LanguageManager.currentCountry.value.lowercase() != "cn") {
            return
        }
        // Two threads can both pass the first check, so only the first to enter the lock
        // initializes.
        synchronized(this) {
            if (initialized) {
                return
            }
            SentryAndroid.init(context.applicationContext, AndroidLogger()) { options ->
                options.dsn =
                    "https://PUBLIC_KEY@sentry.example/PROJECT_ID"
                options.isDebug = false
                options.environment = "production"
                options.isEnableUncaughtExceptionHandler = true
                options.isSendDefaultPii  = true
                options.tracesSampleRate = null
                // Each error event is kept with probability 0.2, so roughly one in five is sent,
                // while a null traces rate leaves tracing off.
                options.sampleRate = 0.2
                // breadcrumb
                options.isEnableUserInteractionBreadcrumbs = true
                // 附加 ViewHierarchy
                options.isAttachViewHierarchy = true
                // tombstone
                options.isTombstoneEnabled = true
                // ANR
                options.isAnrEnabled = true
                options.isAttachAnrThreadDump = true
                options.anrProfilingSampleRate = 0.2
            }
            // Set only after init returns, so if init throws, the flag stays false and a later
            // call tries again.
            initialized = true
        }
    }

    /**
     * Writes to Sentry's current scopes whether or not initSentry has initialized anything.
     */
    fun onLogin(userId: String) {
        Sentry.getCurrentScopes().configureScope { scope ->
            scope.user = User().apply { id = userId }
        }
    }

    fun onLogout() {
        Sentry.getCurrentScopes().configureScope { scope ->
            // 显式清除当前用户
            scope.user = null
        }
    }

}
