/*
 * Holds mutable, process-wide logging settings and filters levels by enum ordinal, so the
 * declaration order of LogLevel is the severity order.
 */
package com.quameza.boosterpilot.utils.log

/**
 * 日志配置类，管理日志级别和文件大小限制
 */
object LogConfig {
    // 日志级别枚举
    enum class LogLevel {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        /**
         * As a threshold, its top ordinal blocks every other level.
         */
        NONE
    }

    // 默认日志级别为DEBUG
    var logLevel: LogLevel = LogLevel.DEBUG

    // 是否将日志写入文件
    var enableFileLog = true
    
    // 单个日志文件最大大小（10MB）
    var maxLogFileSize = 10 * 1024 * 1024
    
    // 保留的日志文件最大数量（10个文件）
    var maxLogFilesCount = 10

    // 日志文件目录
    const val LOG_DIR_NAME = "booster_logs"
    
    // 日志文件前缀
    const val LOG_FILE_PREFIX = "booster_"
    
    // 日志文件后缀
    const val LOG_FILE_SUFFIX = ".log"

    /**
     * 判断指定级别的日志是否需要输出
     */
    fun shouldLog(level: LogLevel): Boolean {
        // A level passes when it is at or above the threshold. With WARN, only WARN and ERROR
        // pass.
        return level.ordinal >= logLevel.ordinal
    }
}
