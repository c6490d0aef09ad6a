/*
 * Base activity that applies the saved app language and an immersive full-screen layout to each
 * subclass. attachBaseContext wraps the incoming context with the saved locale before the activity
 * uses any resources. onConfigurationChanged applies the same override again, so a system locale
 * change does not replace the saved choice. onCreate hides the system bars, records whether this
 * was a fresh external launch and logs it, and onResume publishes the activity as
 * BaseActivityManager's top activity.
 */
package com.quameza.boosterpilot.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.PersistableBundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

import com.quameza.boosterpilot.global.BaseActivityManager
import com.quameza.kmp.dependency.PlatformService

import java.lang.ref.WeakReference

import org.koin.android.ext.android.get

open class BaseActivity : ComponentActivity() {

    /**
     * 是否为外部正常启动（非系统恢复、非从最近任务启动）
     */
    var isFromExternal: Boolean = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(createAppLocaleContext(newBase))
    }

    /**
     * 判断 Activity 是否是被系统恢复的
     * @return true 如果是被系统恢复，false 如果是正常启动
     */
    fun isActivityRecreated(): Boolean {
        // 系统恢复的情况：
        // 1. lastNonConfigurationInstance 不为 null（配置变化时）
        // 2. 或者 intent 中携带 FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
        if (lastNonConfigurationInstance != null) {
            return true
        }

        // 检查 intent 是否从历史记录启动
        val currentIntent = intent
        // With no intent this falls through and reports a normal start. Unlike isFromExternal,
        // this check ignores savedInstanceState.
        if (currentIntent != null) {
            // 如果 intent 带有 FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY 标志
            // 说明是从系统最近任务列表恢复的
            return (currentIntent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        }

        return false
    }

    /**
     * newConfig carries the system locale, so the copy is overridden with the saved locale before
     * it reaches the superclass; this also resets the process default locale list.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val locale = applySavedAppLocale(this)
        val configuration = Configuration(newConfig)
        configuration.setLocales(LocaleList(locale))
        configuration.setLayoutDirection(locale)
        super.onConfigurationChanged(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // API 30 and above hide the bars through WindowInsetsController. Older versions use the
        // legacy systemUiVisibility flags, where IMMERSIVE_STICKY keeps them hidden after a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // Swiping from the edge shows the bars only briefly, and they then hide again.
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // Examples: a first launch with a null bundle and no history flag gives true. A restore
        // with a saved bundle, or a launch from recents with FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY,
        // gives false.
        isFromExternal = savedInstanceState == null && (intent == null || (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)
        get<PlatformService>().logd(
            "BaseActivity",
            "onCreate: isFromExternal = $isFromExternal"
        )
    }

    override fun onResume() {
        super.onResume()
        // The reference is updated on every resume, so it points at the most recently resumed
        // activity. Because it is a WeakReference, it does not stop a destroyed activity from
        // being garbage collected.
        BaseActivityManager.topActivity = WeakReference(this)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }
}
