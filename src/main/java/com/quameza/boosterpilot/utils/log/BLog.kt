/*
 * Sends leveled log calls to a shared LogFileManager, after filtering each through
 * LogConfig.shouldLog and stamping it with a timestamp and thread prefix built at call time.
 * Nothing is written until init or initLogSystem stores a manager. Until then, and after close,
 * every log call is silently dropped by the null-safe calls. Each level has a tag overload and a
 * default-tag overload that delegates to it.
 */
package com.quameza.boosterpilot.utils.log

import android.content.Context
import com.quameza.boosterpilot.BoosterPilotApplication
import java.text.SimpleDateFormat
import java.util.Locale

object BLog {
    private const val DEFAULT_TAG = "BoosterPilot"
    // 日志文件管理器实例
    private var logFileManager: LogFileManager? = null

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own formatter instead of
     * sharing one.
     */
    private val FORMATTER: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
            }
        }
    /**
     * Recomputed on every access, so each line carries the time and thread of the calling code.
     */
    private val logPrefix: String
        get() {
            val timeMillis = System.currentTimeMillis()
            val fmtTime = FORMATTER.get().format(timeMillis)
            return fmtTime + ' ' + threadInfo
        }

    /**
     * Right-aligns the name in 20 characters and the id in 5, so the bracket stays 28 characters
     * wide for ids of up to five digits. A thread "main" with id 2 gives sixteen spaces, main,
     * five spaces, then 2. Longer names are cut to their first 20 characters.
     */
    private val threadInfo: String
        get() {
            val name = Thread.currentThread().getName()
            val id = Thread.currentThread().getId()
            // thread name maybe too long, must cut it.
            return String.format(
                "(%20s %5d)",
                if (name.length > 20) name.substring(0, 20) else name,
                id
            )
        }

    fun close() {
        // Dropping the reference turns later log calls into no-ops until init runs again.
        logFileManager?.close()
        logFileManager = null
    }

    fun d(tag: String, msg: String, tr: Throwable? = null) {
        if (LogConfig.shouldLog(LogConfig.LogLevel.DEBUG)) {
            logFileManager?.writeLog(
                logPrefix,
                "DEBUG",
                tag,
                msg,
                tr
            )
        }
    }

    /**
     * 初始化日志系统
     * @param context Android上下文
     */
    fun init(context: Context) {
        // A second init keeps the existing manager, so the first context passed is the one used.
        if (logFileManager == null) {
            logFileManager = LogFileManager.getInstance(context)
        }
    }

    fun d(msg: String, tr: Throwable? = null) {
        d(DEFAULT_TAG, msg, tr)
    }

    /**
     * 初始化日志系统，在应用启动时调用
     */
    fun initLogSystem() {
        // Replaces the LogConfig defaults: VERBOSE lets every level through, and the limits become
        // 20 × 1024 × 1024 = 20,971,520 bytes per file and 30 files.
        try {
            // 初始化日志管理器
            init(BoosterPilotApplication.applicationContext())

            // 默认配置
            LogConfig.logLevel = LogConfig.LogLevel.VERBOSE

            // 设置文件日志大小
            LogConfig.maxLogFileSize = 20 * 1024 * 1024

            LogConfig.maxLogFilesCount = 30

            // Logged after init, so the manager exists to record it.
            d("LogSystem", "日志系统初始化成功")
        } catch (e: Exception) {
            BLog.e("LogSystem", "Failed to initialize log system", e)
        }
    }

    fun e(msg: String, tr: Throwable? = null) {
        e(DEFAULT_TAG, msg, tr)
    }

    fun e(tag: String, msg: String, tr: Throwable? = null) {
        // ERROR passes at every threshold except NONE.
        if (LogConfig.shouldLog(LogConfig.LogLevel.ERROR)) {
            logFileManager?.writeLog(
                logPrefix,
                "ERROR",
                tag,
                msg,
                tr
            )
        }
    }

    fun i(msg: String, tr: Throwable? = null) {
        i(DEFAULT_TAG, msg, tr)
    }

    fun i(tag: String, msg: String, tr: Throwable? = null) {
        if (LogConfig.shouldLog(LogConfig.LogLevel.INFO)) {
            logFileManager?.writeLog(
                logPrefix,
                "INFO",
                tag,
                msg,
                tr
            )
        }
    }

    fun v(msg: String, tr: Throwable? = null) {
        v(DEFAULT_TAG, msg, tr)
    }

    fun v(tag: String, msg: String, tr: Throwable? = null) {
        // VERBOSE has the lowest ordinal, so it passes only when the threshold is VERBOSE.
        if (LogConfig.shouldLog(LogConfig.LogLevel.VERBOSE)) {
            logFileManager?.writeLog(
                logPrefix,
                "VERBOSE",
                tag,
                msg,
                tr
            )
        }
    }

    fun w(msg: String, tr: Throwable? = null) {
        w(DEFAULT_TAG, msg, tr)
    }

    fun w(tag: String, msg: String, tr: Throwable? = null) {
        if (LogConfig.shouldLog(LogConfig.LogLevel.WARN)) {
            logFileManager?.writeLog(
                logPrefix,
                "WARN",
                tag,
                msg,
                tr
            )
        }
    }
}
