/*
 * Sets up process-wide wiring for the app and tracks which activity is on top and whether the app
 * is in the foreground. At startup, onCreate registers the Android service implementations in
 * ServiceRegistry and starts Koin. It then takes the tracking, Sentry and account objects from
 * Koin, starts Sentry, language and log systems, and resumes pending phone upload tasks. The class
 * is its own activity lifecycle callback and also observes the process lifecycle, keeping two
 * state fields that the companion exposes statically. It also serves as Coil's singleton image
 * loader factory, with a memory cache and a disk cache.
 */
package com.quameza.boosterpilot

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache

import com.quameza.boosterpilot.common.sentry.BoosterSentry
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.di.accountModule
import com.quameza.boosterpilot.di.appModule
import com.quameza.boosterpilot.features.main.settings.LogUploadWorkerScheduler
import com.quameza.boosterpilot.features.main.settings.UploadTaskStorage
import com.quameza.boosterpilot.features.main.ui.MainActivity
import com.quameza.boosterpilot.features.main.ui.PrivacyDialog
import com.quameza.boosterpilot.kmp.AndroidAccountService
import com.quameza.boosterpilot.kmp.AndroidAgentService
import com.quameza.boosterpilot.kmp.AndroidCommToastService
import com.quameza.boosterpilot.kmp.AndroidImagePickerService
import com.quameza.boosterpilot.kmp.AndroidNavigatorService
import com.quameza.boosterpilot.kmp.AndroidOrchService
import com.quameza.boosterpilot.kmp.AndroidPlatformService
import com.quameza.boosterpilot.kmp.AndroidRobotService
import com.quameza.boosterpilot.kmp.AndroidTrackService
import com.quameza.boosterpilot.ui.activity.applySavedAppLocale
import com.quameza.boosterpilot.ui.activity.createAppLocaleContext
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.api.di.initKoin
import com.quameza.kmp.api.di.ServiceRegistry

import kotlinx.coroutines.launch

import okio.Path.Companion.toOkioPath

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level

open class BoosterPilotApplication: Application(), Application.ActivityLifecycleCallbacks, SingletonImageLoader.Factory {

    /**
     * The three lateinit fields are assigned in onCreate from Koin; initSentry and the process
     * lifecycle observer read them, so both must only run after those assignments.
     */
    private lateinit var trackingHelper: TrackingHelper
    private lateinit var boosterSentry: BoosterSentry
    private lateinit var accountRepository: AccountRepository

    /**
     * Set on every resume and cleared only when that same activity is destroyed, so after pause or
     * stop it still points at the last resumed activity.
     */
    private var currentTopActivity: Activity? = null

    /**
     * False until the first ON_START from the process lifecycle; afterwards it is toggled by
     * ON_START and ON_STOP only.
     */
    private var isAppInForeground = false

    init {
        // Runs when the object is constructed, before attachBaseContext and onCreate, so the
        // companion accessors work from then on.
        appInstance = this
    }

    companion object {
        private const val TAG = "BoosterPilotApplication"

        // Coil disk cache size (20MB)
        private const val COIL_DISK_CACHE_MAX_SIZE_BYTES = 20 * 1024 * 1024L  // 20MB

        /**
         * Every companion accessor dereferences this with !!, so each one throws if it is called
         * before the Application object exists.
         */
        private var appInstance: BoosterPilotApplication? = null

        /**
         * Get appInstance
         * @return BoosterPilotApplication instance
         */
        val instance: BoosterPilotApplication
            get() = appInstance!!

        val currentTopActivity: Activity?
            get() = appInstance!!.currentTopActivity

        val isAppInForeground: Boolean
            get() = appInstance!!.isAppInForeground

        /**
         * True only when the last resumed and not yet destroyed activity is a MainActivity.
         */
        val isMainActivityInForeground: Boolean
            get() = appInstance!!.currentTopActivity is MainActivity

        fun applicationContext(): Context {
            return appInstance!!.applicationContext
        }

        /**
         * Create memory cache for Coil image loading
         * Uses 20% of available memory
         */
        private fun createMemoryCache(context: Context): MemoryCache {
            // Use 20% of available memory for image cache
            return MemoryCache.Builder()
                .maxSizePercent(context, 0.2)
                .build()
        }

        /**
         * Create disk cache for Coil image loading
         * Limits disk usage to 20MB
         */
        private fun createDiskCache(context: Context): DiskCache {
            // A sub-folder of the app cache directory keeps Coil's files apart from other cached
            // data.
            val path = context.cacheDir.resolve("coil_image_cache").toOkioPath()

            // The limit works out to 20 * 1024 * 1024 = 20,971,520 bytes.
            return DiskCache.Builder()
                .directory(path)
                .maxSizeBytes(COIL_DISK_CACHE_MAX_SIZE_BYTES)
                .build()
        }
    }

    // Coil
    override fun newImageLoader(context: Context): ImageLoader {
        // The application context is used so the shared loader holds no reference to the activity
        // or view that first asked for it.
        val applicationContext = context.applicationContext
        return ImageLoader.Builder(
            applicationContext
        ).apply {
            // Two-level memory cache
            memoryCache {
                // Passed as a lambda, so creating the cache is left to Coil rather than done here.
                createMemoryCache(applicationContext)
            }
            // Disk cache for image files
            diskCache {
                createDiskCache(applicationContext)
            }
        }
            // add AgentResource fetcher and keyer
            .addAgentResourceComponents()
            .build()
    }

    override fun attachBaseContext(base: Context?) {
        // Wraps the base context with the stored app locale before any resources are resolved; a
        // null base is passed on as null.
        super.attachBaseContext(base?.let { createAppLocaleContext(it) })
    }

    override fun onCreate() {
        super.onCreate()
        BLog.d(TAG, "onCreate ")

        // All services are registered before Koin is started and before anything later in onCreate
        // can ask for them.
        ServiceRegistry.apply {
            // Platform-level service
            registerService(AndroidPlatformService(this@BoosterPilotApplication))
            // CommToast service
            registerService(AndroidCommToastService())
            // Track service
            registerService(AndroidTrackService())
            // Robot service
            registerService(AndroidRobotService())
            // Navigator service
            registerService(AndroidNavigatorService())
            // Image picker service
            registerService(AndroidImagePickerService())
            // Orch service
            registerService(AndroidOrchService())
            // Agent service
            registerService(AndroidAgentService())
            // Account service
            registerService(AndroidAccountService())
        }

        // 使用 KMP Koin 初始化并配置模块
        val koin = initKoin {
            androidLogger(Level.INFO)
            androidContext(this@BoosterPilotApplication)
            // Only appModule and accountModule are loaded; every koin.get below must be provided
            // by one of them.
            modules(appModule, accountModule)
        }.koin

        // Get managers from KMP Koin
        koin.get<TrackingHelper>().let {
            // These assignments must come before initSentry and setupProcessLifecycleObserver,
            // which use the fields.
            trackingHelper = it
        }
        koin.get<BoosterSentry>().let {
            boosterSentry = it
        }
        koin.get<AccountRepository>().let {
            accountRepository = it
        }

        // Sentry is started at once, then again on each emission of the agreement state.
        initSentry()
        // Listen for user agreement state changes to initialize Sentry when user agrees Privacy Policy
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Every emitted value, whatever it is, repeats initSentry and onLogin; the collector
            // lives in the process lifecycle scope, so it runs for the life of the process.
            PrivacyDialog.agreeStateFlow.collect {
                initSentry()
            }
        }

        // 注册Activity生命周期回调，用于监听当前运行的Activity
        registerActivityLifecycleCallbacks(this)

        // 注册前后台监听器
        setupProcessLifecycleObserver()

        // 初始化App语言系统监听
        LanguageManager.initializeSystemLanguageListener(this)

        // 初始化并跟踪App启动事件
        DeprecatedTrackingHelper.initialize(this)
        // One APP_START event per cold start; later foreground returns may add more through the
        // ON_START branch below.
        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_START, "")

        // 初始化BLog系统
        BLog.initLogSystem()
        // 打印编译信息
        logBuildInfo()

        // 获取上传任务缓存目录中的所有文件名并打印
        val sp = UploadTaskStorage(this)
        // Only logs the cache contents; the stored tasks are read again just below, also only for
        // logging.
        sp.printCacheDirFiles()

        // 获取所有上传任务
        val tasks = sp.getTasks()
        for (task in tasks) {
            BLog.d(TAG, "getTasks: ${task.logMessage}")
        }

        // 恢复 Phone 上传任务
        koin.get<LogUploadWorkerScheduler>().resumePhoneUploadTasks()
    }

    private fun initSentry() {
        // Sentry is always initialised; the user is attached only when a logged-in uuid exists,
        // and a missing user info or uuid skips onLogin.
        boosterSentry.initSentry(this)
        accountRepository.accountInfo.userInfo?.uuid?.let {
            boosterSentry.onLogin(it)
        }
    }

    /**
     * 设置应用生命周期监听器（使用ProcessLifecycleOwner）
     */
    private fun setupProcessLifecycleObserver() {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // 应用从后台切换到前台
                    isAppInForeground = true
                    // Runs on every return to the foreground, including the first start of the
                    // process.
                    trackingHelper.onAppForegrounded()
                    BLog.d(TAG, "App entered foreground currentTopActivity ${currentTopActivity?.javaClass?.simpleName}")
                    // 当主页面在前台时再发埋点
                    if (currentTopActivity is MainActivity) {
                        // On a cold start ON_START comes before any activity is resumed, so
                        // currentTopActivity is still null and this extra event is skipped; when
                        // the app comes back from the background the old top activity is still
                        // recorded, so a MainActivity on top sends APP_START again.
                        DeprecatedTrackingHelper.tracking(DeprecatedTrackingHelper.EventType.APP_START, "")
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    // 应用从前台切换到后台
                    isAppInForeground = false
                    // The flag is cleared before the tracking call, so isAppInForeground already
                    // reads false during onAppBackgrounded.
                    trackingHelper.onAppBackgrounded()
                    BLog.d(TAG, "App entered background")
                }
                else -> {
                    // 其他事件暂不处理
                }
            }
        }
        // The observer is never removed, which matches the process lifetime of
        // ProcessLifecycleOwner.
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    private fun logBuildInfo() {
        // Writes the build constants to the log once per process start, which helps match uploaded
        // logs to a build.
        BLog.d(TAG, "Vendor: ${BuildConfig.VENDOR}")
        BLog.d(TAG, "Git Hash: ${BuildConfig.GIT_HASH}")
        BLog.d(TAG, "Build Type: ${BuildConfig.BUILD_TYPE}")
        BLog.d(TAG, "App Environment: ${BuildConfig.APP_ENVIRONMENT}")
        BLog.d(TAG, "Version: ${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")
    }

    // Activity生命周期回调方法
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        BLog.i(TAG, "Activity created: $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        BLog.i(TAG, "Activity started: $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        BLog.i(TAG, "Activity resumed: $activity")
        // The resumed activity becomes the top one, so a newly opened activity replaces the
        // previous one here even before the previous one is destroyed.
        currentTopActivity = activity
        BLog.i(TAG, "Current top activity: $activity")
    }

    override fun onActivityPaused(activity: Activity) {
        BLog.i(TAG, "Activity paused: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        BLog.i(TAG, "Activity stopped: $activity")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // 配置变化时，重新应用存储的语言设置
        applySavedAppLocale(this)
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        BLog.i(TAG, "Activity destroyed: $activity")
        // Only the recorded top activity clears the field; destroying an older activity in the
        // back stack leaves it unchanged.
        if (currentTopActivity == activity) {
            currentTopActivity = null
            BLog.i(TAG, "Current top activity cleared")
        }
    }
}//class BoosterPilotApplication
