/*
 * Writes the app's log lines to rotating files in an app-private folder and packs that folder into
 * a zip for export. All logging file work runs as tasks on one single-thread executor, so writer
 * and currentLogFile are only touched on that thread and tasks run in submission order. The
 * constructor queues creation of a new file with a header. writeLog queues entries and switches to
 * a fresh file once the current one exceeds the size limit, and close queues a footer and stops
 * the executor. On Android 10 and later, export goes in three steps: compressLogsToDocumentDir
 * zips to the cache folder, getSaveFileIntent lets the user pick a target, and
 * saveTempZipFileToUri copies the zip there and deletes the temporary file.
 */
package com.quameza.boosterpilot.utils.log

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log

import com.quameza.boosterpilot.utils.storage.FileSystemHelper

import io.sentry.instrumentation.file.SentryFileWriter

import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Singleton reached through getInstance; the private constructor means all callers share one
 * writer and one executor.
 */
class LogFileManager private constructor(private val context: Context) {
    
    companion object {
        private const val TAG = "LogFileManager"
        @Volatile
        private var instance: LogFileManager? = null
        
        @JvmStatic
        fun getInstance(context: Context): LogFileManager {
            // Double-checked locking: once instance is set, callers return without locking, and
            // the second null check inside the lock stops two racing threads from each building an
            // instance.
            return instance ?: synchronized(this) {
                // The application context is kept rather than the caller's, so the singleton holds
                // no shorter-lived Context; !! throws if it is null.
                instance ?: LogFileManager(context.applicationContext!!).also {
                    instance = it
                }
            }
        }
        
        /** 日志时间戳格式 yyyy-MM-dd HH:mm:ss.SSS */
        private val FORMATTER: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())
    }
    
    // 配置在 LogConfig 类中

    private val executorService = Executors.newSingleThreadExecutor(
        LogThreadFactory()
    )
    private var currentLogFile: File? = null
    /**
     * Null until the init task has run, after a failed init, during rotation and after close;
     * writes go through writer?. and are skipped while it is null.
     */
    private var writer: BufferedWriter? = null
    /**
     * Zip made by the last Android 10+ compress call; it is set on the log thread and cleared by
     * saveTempZipFileToUri on the caller's thread.
     */
    private var tempZipFile: File? = null
    
    init {
        // 只创建最新的日志文件
        initLogFile()
    }
    
    /**
     * Runs before each entry is written, so a file can pass maxLogFileSize by one entry before it
     * is replaced.
     */
    private fun checkLogFileSize() {
        currentLogFile?.let { file ->
            if (file.length() > LogConfig.maxLogFileSize) {
                // 当前文件超过大小限制，关闭并创建新日志文件
                try {
                    writer?.close()
                    writer = null
                    currentLogFile = null
                    // initLogFile only queues a task, so the replacement file is opened after the
                    // current task ends.
                    initLogFile() // 重新初始化日志文件
                } catch (e: IOException) {
                    Log.e(TAG, "Failed to rotate log file", e)
                }
            }
        }
    }
    
    /**
     * 清理临时文件
     */
    private fun cleanupTempFiles() {
        // Deletes the file recorded in tempZipFile, not a path given to saveTempZipFileToUri; a
        // failed delete is only logged.
        tempZipFile?.let { tempFile ->
            if (tempFile.exists()) {
                val deleted = tempFile.delete()
                if (!deleted) {
                    BLog.w(TAG, "清理临时文件失败: ${tempFile.absolutePath}")
                }
            }
        }
        // Cleared even when deletion failed, so that file is not retried.
        tempZipFile = null
    }

    /**
     * Names follow booster_<yyyyMMdd_HHmmss>_pid<pid>.log, which matches the filter in
     * rotateLogFiles; two files made in the same second by one process share a name.
     */
    private fun createNewLogFile(logDir: File): File {
        val now = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val pid = android.os.Process.myPid()
        return File(logDir, "booster_${now}_pid${pid}.log")
    }
    
    /**
     * 获取APP打包时间
     * 通过APK文件路径来获取APK最后修改时间戳，再格式化为可读的时间格式
     */
    private fun getAppPackageTime(): String {
        // lastModified gives milliseconds since the epoch, which Date takes directly, or 0 when
        // unreadable, which yields "unknown".
        val seconds =File(context.applicationInfo.sourceDir).lastModified()
        return if (seconds > 0) {
            val date = Date(seconds)
            FORMATTER.format(date)
        } else {
            "unknown"
        }
    }
    
    /**
     * 获取Documents目录URI（通过MediaStore查询）
     * @param context 上下文
     * @return Documents目录URI，如果获取失败则返回null
     */
    private fun getDocumentsDirectoryUri(context: Context): Uri? {
        // 通过MediaStore查询Documents目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentResolver: ContentResolver = context.contentResolver
            val uri: Uri = MediaStore.Files.getContentUri("external_primary")
            val selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? AND ${MediaStore.MediaColumns.DISPLAY_NAME} = ?"
            // Matches the row whose media type is none and whose display name is the standard
            // Documents folder name, that is, the folder's own entry.
            val selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE.toString(), Environment.DIRECTORY_DOCUMENTS)
            
            // use closes the cursor; a null cursor or no match falls through to null, as does any
            // version below Android 10.
            contentResolver.query(uri, null, selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                    val documentId = cursor.getLong(columnIndex)
                    // Only the first matching row is used; its _ID is appended to the collection
                    // URI.
                    return ContentUris.withAppendedId(uri, documentId)
                }
            }
        }
        return null
    }

    private fun getLogDirectory(): File {
        // The app-specific external directory is null when shared storage is unavailable, and
        // internal filesDir is then used; the path is recomputed on every call.
        val dir = context.getExternalFilesDir(null)
        return if (dir != null) {
            File(dir, "booster_logs")
        } else {
            File(context.filesDir, "booster_logs")
        }
    }
    
    private fun initLogFile() {
        // Runs on the log thread, so the constructor returns before the file exists; writeLog
        // tasks queued later find the writer ready.
        executorService.execute {
            try {
                val logDir = getLogDirectory()
                if (!logDir.exists()) {
                    // The task ends with writer still null, so later entries are dropped.
                    if (!logDir.mkdirs()) {
                        Log.e(TAG, "Failed to create log directory: ${logDir.absolutePath}")
                        return@execute
                    }
                }
                
                // 清理旧日志文件，只保留最新的N个
                rotateLogFiles()
                
                // 创建新的日志文件
                val logFile = createNewLogFile(logDir)
                // Old files are pruned before this one is created, so it is never deleted here,
                // and up to maxLogFilesCount + 1 files can remain.
                currentLogFile = logFile
                
                // Sentry's instrumented FileWriter with append set to false, so an existing file
                // of the same name is overwritten.
                writer = BufferedWriter(
                    SentryFileWriter(
                        logFile,
                        false
                    )
                )
                writeLogHeader()
            } catch (e: IOException) {
                Log.e(TAG, "Failed to initialize log file", e)
            }
        }
    }
    
    private fun rotateLogFiles() {
        val logDir = getLogDirectory()
        // listFiles returns null when the folder can't be read, which skips pruning.
        val logFiles = logDir.listFiles { _, name -> 
            name.startsWith("booster_") && name.endsWith(".log")
        }
        
        logFiles?.let { files ->
            // 按修改时间排序，最新的在前面
            files.sortByDescending { it.lastModified() }
            
            // 删除超过保留数量的旧文件
            for (i in LogConfig.maxLogFilesCount until files.size) {
                // Files are sorted newest first, so indices from maxLogFilesCount up are the
                // oldest. For example, with a limit of 5 and 7 files, indices 5 and 6 are deleted;
                // with 5 or fewer files nothing is deleted.
                val deleted = files[i].delete()
                if (!deleted) {
                    Log.w(
                        TAG,
                        "Failed to delete old log file: ${files[i].absolutePath}"
                    )
                }
            }
        }
    }
    
    private fun writeLogHeader() {
        try {
            writer?.apply {
                // FORMATTER is one shared SimpleDateFormat, and all its uses run inside log-thread
                // tasks.
                write("===== Booster Log Started at ${FORMATTER.format(Date())} =====")
                write("\nDevice: ${Build.MODEL}")
                write("\nAndroid Version: ${Build.VERSION.RELEASE}")
                write("\nApp Version: 1.8.2")
                write("\nApp git hash: 03c344b9")
                write("\nApp git branch: jenkins-build-origin-release-v1.8.2-20260917")
                write("\nIs Debug: false")
                write("\nApp Package Time: ${getAppPackageTime()}")
                write("\n===========================================\n")
                flush()
            }
        } catch (e: IOException) {
            Log.e(TAG, "Failed to write log header", e)
        }
    }
    
    /**
     * Writes "<prefix> [<level>] <tag>: <message>", followed by the throwable's stack trace when
     * one is given.
     */
    fun writeLog(
        prefix: String,
        level: String,
        tag: String,
        message: String,
        throwable: Throwable? = null
    ) {
        // The flag is checked on the caller's thread at call time, so entries already queued are
        // written anyway.
        if (!LogConfig.enableFileLog) return

        executorService.execute {
            try {
                // 检查文件大小
                checkLogFileSize()
                
                writer?.apply {
                    write("$prefix [$level] $tag: $message")
                    write("\n")
                    throwable?.let { throwable ->
                        val stackTrace = Log.getStackTraceString(throwable)
                        write(stackTrace)
                        write("\n")
                    }
                    // Each entry is flushed, so it reaches the file without waiting for the buffer
                    // to fill.
                    flush()
                }
            } catch (e: IOException) {
                Log.e(TAG, "Failed to write log to file", e)
            }
        }
    }
    
    fun close() {
        executorService.execute {
            try {
                writer?.apply {
                    write("===== Booster Log Ended at ${FORMATTER.format(Date())} =====\n")
                    flush()
                    close()
                }
                writer = null
            } catch (e: IOException) {
                Log.e(TAG, "Failed to close log file", e)
            }
        }
        // shutdown lets queued tasks, including the footer, finish; the executor accepts no new
        // tasks afterwards.
        executorService.shutdown()
    }
    
    /**
     * Because the executor has one thread, normally only thread 1 exists; the counter advances
     * only if a replacement thread is made.
     */
    class LogThreadFactory : ThreadFactory {
        private val threadNumber = AtomicInteger(1)
        override fun newThread(r: Runnable): Thread {
            return Thread(r, "booster-log-thread-${threadNumber.getAndIncrement()}").apply {
                priority = Thread.MIN_PRIORITY
            }
        }
    }
    
    /**
     * 压缩日志目录（Android 10及以上压缩到缓存目录，以下压缩到Documents目录）
     * @param callback 压缩结果回调，参数为是否成功和压缩包路径
     */
    fun compressLogsToDocumentDir(
        context: Context,
        callback: ((Boolean, String?) -> Unit)? = null
    ) {
        // Runs behind any queued writes, and the callback is invoked on the log thread.
        executorService.execute {
            try {
                val logDir = getLogDirectory()
                if (!logDir.exists() || !logDir.isDirectory) {
                    BLog.e(TAG, "日志目录不存在或不是目录: ${logDir.absolutePath}")
                    callback?.invoke(false, null)
                    return@execute
                }
                
                // 创建压缩包文件名（包含时间戳，格式：booster_logs_yyyyMMdd_HHmmss.zip）
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                // Uses the same second-level stamp, so two exports in the same second get the same
                // name.
                val zipFileName = "booster_logs_${timestamp}.zip"
                
                // 根据API版本处理Documents目录访问
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // 先压缩到临时目录
                    tempZipFile = File(context.cacheDir, zipFileName)
                    val tempZipPath = tempZipFile?.absolutePath ?: ""

                    // 执行压缩操作
                    val success = FileSystemHelper.getInstance().zipDirectoryWithPassword(
                        logDir.absolutePath,
                        tempZipPath,
                        "ZIP_PASSWORD_PLACEHOLDER"
                    )

                    // The cache path passed here is what saveTempZipFileToUri expects once the
                    // user has chosen a target through getSaveFileIntent.
                    if (success) {
                        callback?.invoke(true, tempZipPath)
                    } else {
                        BLog.e(TAG, "压缩日志目录失败")
                        callback?.invoke(false, null)
                    }
                } else {
                    // Android 10以下使用FileSystemHelper
                    val documentsDir = FileSystemHelper.getInstance().getDocumentDir()
                    // Below Android 10 the zip goes straight into the Documents folder, with no
                    // password and no temporary copy.
                    val zipFile = File(documentsDir, zipFileName)
                    val zipFilePath = zipFile.absolutePath
                    
                    // 执行压缩操作
                    val success = FileSystemHelper.getInstance().zipDirectory(logDir.absolutePath, zipFilePath)
                    
                    BLog.d(TAG, "日志压缩结果: $success, 压缩包路径: $zipFilePath")
                    // Unlike the branch above, the path is passed even when success is false.
                    callback?.invoke(success, zipFilePath)
                }
            } catch (e: Exception) {
                BLog.e(TAG, "压缩日志目录失败: ${e.message}", e)
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * The initial-folder hint is null below Android 10 or when no Documents row is found.
     */
    fun getSaveFileIntent(fileName: String): Intent {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "application/zip"
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, getDocumentsDirectoryUri(context))
        return intent
    }

    /**
     * Runs on the caller's thread, not the executor, and returns true only after the whole file is
     * copied.
     */
    fun saveTempZipFileToUri(context: Context, uri: Uri, tempFilePath: String): Boolean {
        try {
            // 检查临时文件是否存在
            val tempFile = File(tempFilePath)
            if (!tempFile.exists()) {
                BLog.e(TAG, "临时文件不存在: $tempFilePath")
                return false
            }

            // 从临时文件读取内容并写入到目标URI
            context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                tempFile.inputStream().use { inputStream ->
                    val buffer = ByteArray(1024 * 8) // 8KB缓冲区
                    // read returns -1 at end of file, which ends the loop; each chunk holds at
                    // most 8 KB.
                    var bytes = inputStream.read(buffer)
                    while (bytes >= 0) {
                        outputStream.write(buffer, 0, bytes)
                        bytes = inputStream.read(buffer)
                    }
                }
            } ?: run {
                // The early return still passes through finally, so the temporary file is deleted.
                BLog.e(TAG, "无法打开输出流: $uri")
                return false
            }

            BLog.d(TAG, "文件保存成功: $uri")
            return true
        } catch (e: Exception) {
            BLog.e(TAG, "保存文件失败: ${e.message}", e)
            return false
        } finally {
            // 确保在任何情况下都清理临时文件
            cleanupTempFiles()
        }
    }
}
