/*
 * Keeps the system splash screen up until the account repository's login state delivers a value,
 * then opens the login screen or MainActivity and finishes itself. The splash condition and the
 * result callback share one local flag.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.LoginActivity
import com.quameza.boosterpilot.ui.activity.BaseActivity
import com.quameza.boosterpilot.utils.common.launchAndCancelOnComplete
import org.koin.android.ext.android.inject

class SplashActivity : BaseActivity() {
    private val accountRepository by inject<AccountRepository>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lambdas below capture this flag, and the splash screen keeps checking its
        // keep-on-screen condition, so setting it false lets the splash dismiss.
        var isLoading = true
        val splashScreen = installSplashScreen()

        splashScreen.setKeepOnScreenCondition {
            isLoading
        }

        launchAndCancelOnComplete(accountRepository.loginState) {
            isLoading = false
            if (!it) {
                LoginActivity.start(this)
            } else {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    // These flags make MainActivity the root of a fresh task, so Back cannot come
                    // back to this screen.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
            // Runs in both branches; the login branch clears no task, so this call is what drops
            // the splash from the back stack.
            finish()
        }
    }

}
