/*
 * Provides the app's file-system helpers: resolving storage directories under the app's private
 * and external areas, copying bundled assets out to disk, hashing, zipping and unzipping, serving
 * local files to a WebView, and listing or deleting directory trees. Every public method reaches
 * the Context through the single shared instance's weak reference, so a cleared context surfaces
 * as an IllegalStateException from any method that needs it. Directory getters create missing
 * folders as a side effect and are used as defaults by the copy and listing methods. Most
 * operations catch their own exceptions and report failure as false, null, 0 or an empty list
 * instead of throwing.
 */
package com.quameza.boosterpilot.utils.storage

import android.content.Context
import android.os.Build
import android.os.Environment
import android.webkit.WebResourceResponse

import com.quameza.boosterpilot.BoosterPilotApplication
import com.quameza.boosterpilot.utils.log.BLog

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod

/**
 * 文件系统助手类 - 基于 Context 的 WeakReference 单例
 * 提供所有文件操作的通用方法，无业务逻辑
 * 支持内存回收友好，请勿将实例长期保存
 */
class FileSystemHelper private constructor(context: Context) {

    // 使用WeakReference，支持内存回收
    private val contextRef = WeakReference(context.applicationContext)

    /**
     * Holds the single instance. getInstance checks the volatile field once without a lock and
     * again inside synchronized(this), so two threads racing on first use still build only one
     * helper, bound to the application context.
     */
    companion object {
        private const val TAG = "FileSystemHelper"
        // 8192 bytes; the stream loops in this file size their own buffers with literal 8192 or
        // Kotlin's DEFAULT_BUFFER_SIZE rather than this constant.
        const val IO_BUFFER_SIZE = 8 * 1024 // 8KB
        // Folder under filesDir that getWebStorageDir and getHtmlFileUrl resolve web content
        // against.
        private const val WEB_DIR_NAME = "booster_web"
        // 使用volatile和双重检查锁定的单例实例
        @Volatile
        private var instance: FileSystemHelper? = null

        /**
         * 获取实例 - 使用双重检查锁定模式
         */
        @JvmStatic
        fun getInstance(): FileSystemHelper {
            // 第一次检查，避免不必要的同步
            return instance ?: synchronized(this) {
                // 第二次检查
                instance ?: FileSystemHelper(BoosterPilotApplication.applicationContext()).also { instance = it }
            }
        }
        /**
         * 销毁实例
         */
        @JvmStatic
        fun destroyInstance() {
            // Only drops the static reference; helpers already handed out keep working, and the
            // next getInstance builds a fresh one.
            synchronized(this) {
                // 清理静态单例的引用
                instance = null
            }
        }
    }

    /**
     * 获取Context，已被回收时抛出异常
     */
    private fun getContext(): Context {
        // The weak reference holds the application context, not an Activity, so it is cleared only
        // if that context itself becomes unreachable; callers see the exception rather than a
        // null.
        return contextRef.get() ?: throw IllegalStateException("Context已被回收，请重新初始化FileSystemHelper")
    }

    // ---------- 核心存储目录 ----------

    /**
     * 获取基础存储目录
     */
    fun getBasicStorageDir(): File {
        // Internal app-private storage; it needs no permission and is the fallback for the other
        // directory getters.
        return getContext().filesDir
    }
    /**
     * 获取文档目录
     * @return 文档目录
     */
    fun getDocumentDir(): File {
        val context = getContext()
        // From Android 10 the app-specific external Documents folder is used, falling back to
        // internal storage when external storage is unavailable (null).
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) ?: context.filesDir
        } else {
            // Below Android 10 this resolves to the shared Documents folder at the external
            // storage root, which is created on demand; the mkdirs result is not checked, so the
            // returned directory may still not exist.
            val externalStorage = Environment.getExternalStorageDirectory()
            if (externalStorage != null) {
                val documentsDir = File(externalStorage, Environment.DIRECTORY_DOCUMENTS)
                if (!documentsDir.exists()) documentsDir.mkdirs()
                documentsDir
            } else {
                context.filesDir
            }
        }
    }

    /**
     * 获取基础下载目录
     * 这个目录是私有目录，应用卸载时会被清除，但系统清除缓存时不会清除
     * @param createIfNotExists 是否在目录不存在时创建，默认为true
     * @return 下载文件目录
     */
    fun getDownloadDir(createIfNotExists: Boolean = true): File {
        // Returns <external files dir>/download, or <filesDir>/download when external storage is
        // unavailable.
        val context = getContext()

        //getExternalFilesDir(null) 返回应用的外部私有存储目录 /Android/data/包名/files/ 这个目录是私有目录，应用卸载时会被清除，但系统清除缓存时不会清除
        val baseDir = context.getExternalFilesDir(null) ?: context.filesDir
        // Logged at debug level on every call, including the fallback choice.
        BLog.d(TAG,"基础存储目录: $baseDir")

        val downloadDir = File(baseDir, "download")
        // With createIfNotExists false the File is returned even when missing; a failed mkdirs is
        // only logged, so callers must check exists() themselves.
        if (createIfNotExists && !downloadDir.exists()) {
            val created = downloadDir.mkdirs()
            if (created) {
                BLog.d(TAG,"下载目录创建成功: ${downloadDir.absolutePath}")
            } else {
                BLog.w(TAG, "下载目录创建失败: ${downloadDir.absolutePath}")
            }
        }

        // The exists() flag here is re-checked after any creation attempt, so it reflects the
        // directory's real state.
        BLog.d(TAG,"最终下载目录: ${downloadDir.absolutePath} (存在: ${downloadDir.exists()})")
        return downloadDir
    }

    /**
     * 获取内部存储目录，可选择是否自动创建
     * @param relativePath 相对于基础存储目录的路径，如 "data/logs"
     * @param createIfNotExists 如果目录不存在是否创建，默认为true
     * @return 目录的File对象
     */
    fun getStorageDir(relativePath: String, createIfNotExists: Boolean = true): File {
        // Always rooted in internal filesDir, never external storage.
        val context = getContext()
        val baseDir = context.filesDir

        BLog.d(TAG,"内部存储目录: $baseDir")

        // 标准化路径分隔符，将Windows风格的反斜杠转换为正斜杠，去除首尾斜杠
        val normalizedPath = relativePath.replace('\\', '/').trim('/')

        // 如果路径为空，则直接返回基础目录
        val targetDir = if (normalizedPath.isEmpty()) {
            // An empty, "/" or only-slash path normalizes to "", so the base directory itself is
            // returned; for example "\\logs\\app\\" becomes "logs/app" and resolves to
            // filesDir/logs/app.
            baseDir
        } else {
            File(baseDir, normalizedPath)
        }

        // 如果目录不存在且需要创建，则尝试创建目录
        if (createIfNotExists && !targetDir.exists()) {
            // mkdirs creates every missing parent in one call; false here can also mean another
            // thread created it first.
            val created = targetDir.mkdirs()
            if (created) {
                BLog.d(TAG,"目录创建成功: ${targetDir.absolutePath}")
            } else {
                BLog.w(TAG, "目录创建失败: ${targetDir.absolutePath}")
            }
        }

        // 记录最终返回的目录信息用于调试
        BLog.d(TAG,"目标目录: ${targetDir.absolutePath} (存在: ${targetDir.exists()})")
        // The result may not exist if creation failed; callers get no signal beyond the warning
        // log.
        return targetDir
    }

    /**
     * 根据父目录创建子目录
     * @param parentFile 父目录File对象
     * @param subDir 子目录名称
     * @param createIfNotExists 如果不存在是否创建，默认为true
     * @return 子目录的File对象
     */
    fun getSubStorageDir(parentFile: File, subDir: String, createIfNotExists: Boolean = true): File {
        // subDir may contain slashes, in which case several levels are created.
        val targetDir = File(parentFile, subDir)

        // The mkdirs result is ignored, unlike getStorageDir which logs it.
        if (createIfNotExists && !targetDir.exists()) {
            targetDir.mkdirs()
        }

        return targetDir
    }

    /**
     * 获取Web目录，可选择是否创建子目录
     * @param subPath 子目录路径，如 "abs/js"
     * @return 创建的目录
     */
    fun getWebStorageDir(subPath: String? = null): File {
        // Paths resolve to filesDir/booster_web, optionally with subPath appended, e.g. "abs/js"
        // gives filesDir/booster_web/abs/js.
        val context = getContext()
        val baseDir = context.filesDir
        BLog.d(TAG,"内部存储目录: $baseDir")
        // The base web folder is created on every call, even when a subPath is requested
        // afterwards.
        var webDir = File(baseDir, WEB_DIR_NAME)
        // 确保基础目录存在
        if (!webDir.exists()) {
            // Creation failure is not logged or reported here.
            webDir.mkdirs()
        }

        // 如果没有指定子目录，直接返回基础目录
        if (subPath == null) return webDir

        // 构建完整路径
        if (subPath.isNotEmpty()) {
            // An empty subPath leaves webDir unchanged, so "" behaves like null but runs through
            // the second existence check.
            webDir = File(webDir, subPath)
        }

        // 确保目录存在
        if (!webDir.exists()) {
            // The debug log is written even when mkdirs fails.
            webDir.mkdirs()
            BLog.d(TAG,"创建子目录: ${webDir.absolutePath}")
        }

        return webDir
    }

    // ---------- 文件操作 ----------

    /**
     * 计算文件的MD5值
     * @param filePath 文件路径
     * @return 小写十六进制的MD5字符串，失败返回null
     */
    fun calculateFileMd5(filePath: String): String? {
        // Any read or digest failure, as well as a missing file, yields null, so null does not
        // distinguish the cases.
        return try {
            val file = File(filePath)
            if (!file.exists()) {
                BLog.e(TAG, "文件不存在: $filePath")
                return null
            }

            // The file is streamed in 8 KB chunks so large files are hashed without loading them
            // whole into memory.
            FileInputStream(file).use { inputStream ->
                val digest = MessageDigest.getInstance("MD5")
                val buffer = ByteArray(8192)
                var bytesRead: Int

                // read returns -1 at end of stream; the assignment inside also captures the count
                // so only filled bytes are fed to the digest.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }

                val builder = StringBuilder()
                for (byte in digest.digest()) {
                    // For a Byte argument, %02x prints the unsigned value with a leading zero, so
                    // -1 becomes "ff" and 10 becomes "0a"; the 16-byte digest therefore always
                    // yields 32 lowercase hex characters.
                    builder.append(String.format("%02x", byte))
                }
                builder.toString()
            }
        } catch (e: Exception) {
            BLog.e(TAG, "计算文件MD5失败: ${e.message}", e)
            null
        }
    }

    /**
     * 安全地将ZIP文件从assets复制到目标路径（通过InputStream确保完整性）
     * @param assetFileName assets目录下的文件名（如 "que_web_latest.zip"）
     * @param targetFilePath 目标文件路径
     * @param bufferSize 缓冲区大小
     * @return 是否复制成功
     */
    fun copyZipFromAssetsSafely(
        assetFileName: String,
        targetFilePath: String,
        bufferSize: Int = DEFAULT_BUFFER_SIZE
    ): Boolean {
        // Any exception from opening the asset or writing the file is logged and returned as
        // false; a partially written target file is left in place.
        return try {
            val context = getContext()
            val targetFile = File(targetFilePath)

            // 确保目标目录存在
            targetFile.parentFile?.mkdirs()

            // Counts bytes actually read from the asset so the file length can be checked against
            // it after the streams close.
            var totalBytes = 0L

            // Both streams are closed by use before the size check, so the length read below
            // includes all flushed data.
            context.assets.open(assetFileName).use { inputStream ->
                FileOutputStream(targetFile).use { outputStream ->
                    val buffer = ByteArray(bufferSize)
                    var bytesReadForStep: Int

                    // Each read may return fewer bytes than the buffer holds; only that many are
                    // written and counted.
                    while (inputStream.read(buffer).also { bytesReadForStep = it } != -1) {
                        outputStream.write(buffer, 0, bytesReadForStep)
                        totalBytes += bytesReadForStep
                    }
                }
            }

            // 验证文件完整性
            val finalSize = File(targetFilePath).length()
            // This compares bytes written against bytes read; it catches truncated writes but not
            // differences in content.
            if (finalSize == totalBytes) {
                BLog.d(TAG, "ZIP文件安全复制成功: ${totalBytes}字节")
                true
            } else {
                BLog.e(TAG, "ZIP文件复制后大小不匹配: 源${totalBytes}字节，目标${finalSize}字节")
                false
            }
        } catch (e: Exception) {
            BLog.e(TAG, "安全复制ZIP文件失败: ${e.message}", e)
            false
        }
    }

    /**
     * 读取ZIP文件到ByteArray（确保完整性检查）
     * @param assetFileName assets目录下的文件名
     * @param maxSize 最大文件大小限制（默认10MB）
     * @return ZIP文件的字节数组，失败返回null
     */
    fun readZipFromAssetsToByteArray(
        assetFileName: String,
        maxSize: Long = 10 * 1024 * 1024
    ): ByteArray? {
        // Returns null for a missing asset, a read error or an oversized asset; the three cases
        // are only told apart by the log.
        return try {
            val context = getContext()
            var totalBytes = 0L

            // The whole asset is held in memory, which maxSize bounds.
            context.assets.open(assetFileName).use { inputStream ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                var bytesReadForStep: Int

                // The limit is checked after each chunk is counted but before it is buffered.
                while (inputStream.read(buffer).also { bytesReadForStep = it } != -1) {
                    totalBytes += bytesReadForStep

                    // 检查文件大小限制
                    if (totalBytes > maxSize) {
                        // With the 10 MiB default (10,485,760 bytes), an asset of exactly that
                        // size is accepted and any chunk pushing the total past it returns null.
                        BLog.w(TAG, "ZIP文件过大: ${totalBytes}字节 > ${maxSize}字节限制")
                        // This return leaves the whole function; use still closes the asset stream
                        // on the way out.
                        return null
                    }

                    byteArrayOutputStream.write(buffer, 0, bytesReadForStep)
                }

                // toByteArray copies the buffer, so the returned array is independent of the
                // output stream.
                val zipBytes = byteArrayOutputStream.toByteArray()
                BLog.d(TAG, "成功读取ZIP文件到ByteArray: ${zipBytes.size}字节")
                zipBytes
            }
        } catch (e: Exception) {
            BLog.e(TAG, "读取ZIP文件到ByteArray失败: ${e.message}", e)
            null
        }
    }

    /**
     * 将ByteArray写入文件
     * @param data 要写入的字节数组
     * @param filePath 目标文件路径
     * @return 是否写入成功
     */
    fun writeByteArrayToFile(data: ByteArray, filePath: String): Boolean {
        // Parent directories are created first; an existing file at filePath is replaced, not
        // appended to.
        return try {
            val targetFile = File(filePath)
            targetFile.parentFile?.mkdirs()
            
            // The stream is closed by use before the length is checked, so the size reflects all
            // written bytes.
            FileOutputStream(targetFile).use { outputStream ->
                outputStream.write(data)
            }
            
            // 验证写入结果
            val writtenFile = File(filePath)
            val expectedSize = data.size.toLong()
            
            // An empty array passes when a zero-length file exists.
            if (writtenFile.exists() && writtenFile.length() == expectedSize) {
                BLog.d(TAG, "ByteArray写入文件成功: ${data.size}字节")
                true
            } else {
                BLog.e(TAG, "文件写入后验证失败: 期望${data.size}字节，实际${writtenFile.length()}字节")
                false
            }
        } catch (e: Exception) {
            BLog.e(TAG, "写入ByteArray到文件失败: ${e.message}", e)
            false
        }
    }

    /**
     * 验证ZIP文件完整性
     * @param zipFilePath ZIP文件路径
     * @return 是否是有效的ZIP文件
     */
    fun isValidZipFile(zipFilePath: String): Boolean {
        // A missing file returns false without any log.
        return try {
            val zipFile = File(zipFilePath)
            if (!zipFile.exists()) return false
            
            // Opening with java.util.zip.ZipFile reads the archive's central directory, so a
            // truncated or non-ZIP file throws here and yields false; entry data is not
            // decompressed or checked.
            val javaZipFile = ZipFile(zipFile)

            javaZipFile.close()
            
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 从文件系统加载资源
     */
    fun loadResourceFromFileSystem(url: String): WebResourceResponse? {
        return try {
            val filePath = extractFilePathFromUrl(url)
            if (filePath == null) {
                BLog.w(TAG, "无法解析文件路径: $url")
                return null
            }

            val file = File(filePath)
            if (!file.exists()) {
                BLog.w(TAG, "文件不存在: $filePath")
                return null
            }

            // The stream is handed to the WebResourceResponse and not closed here; the consumer of
            // the response owns it.
            val inputStream = FileInputStream(file)

            // 根据文件扩展名确定MIME类型
            val mimeType = getMimeTypeForFile(file.name)
            BLog.d(TAG, "从文件系统加载资源: $filePath, MIME: $mimeType")
            // The UTF-8 encoding is attached for every MIME type, including binary ones such as
            // images.
            WebResourceResponse(mimeType, "UTF-8", inputStream)
        } catch (e: Exception) {
            BLog.e(TAG,"从文件系统加载资源失败: ${e.message}")
            null
        }
    }

    /**
     * 获取HTML文件的file://格式URL
     * @param fileName HTML文件名
     * @return file://格式的URL
     * @throws FileNotFoundException 若文件不存在则抛出
     */
    @Throws(FileNotFoundException::class)
    fun getHtmlFileUrl(fileName: String): String {
        // Resolves against the web base folder only, creating it if needed.
        val webDir = getWebStorageDir()
        val htmlFile = File(webDir, fileName)

        if (!htmlFile.exists()) {
            throw FileNotFoundException("HTML文件不存在: ${htmlFile.absolutePath}")
        }

        // 确保URL格式正确
        val fileUrl = "file://${htmlFile.absolutePath}"
        return fileUrl
    }

    /**
     * 检查URL对应的文件是否可访问
     * 此方法用于在加载前检查文件是否存在且可读
     */
    fun isUrlAccessible(url: String): Boolean {
        // Returns true only when the path exists and is readable; a readable directory also
        // passes.
        return try {
            BLog.e(TAG, "检查URL可访问性: $url")
            // 从URL提取文件路径
            val filePath = extractFilePathFromUrl(url)
                ?: return false

            val file = File(filePath)
            // No exception is expected here, but any thrown by the file checks is reduced to
            // false.
            file.exists() && file.canRead()
        } catch (e: Exception) {
            BLog.e(TAG,"检查URL可访问性失败: ${e.message}")
            false
        }
    }

    /**
     * 打印指定目录下的所有文件
     * @param directoryPath 要扫描的目录路径
     * @param recursive 是否递归扫描子目录，默认为false
     * @param maxDepth 最大递归深度，默认为3（避免无限递归）
     * @return 扫描到的文件总数
     */
    fun printDirectoryContents(
        directoryPath: String = getBasicStorageDir().absolutePath,
        recursive: Boolean = false,
        maxDepth: Int = 3
    ): Int {
        // The default directoryPath is computed before this try runs, so a cleared context throws
        // IllegalStateException instead of returning 0.
        return try {
            val directory = File(directoryPath)
            // Missing paths and plain files both return 0, the same as an empty directory.
            if (!directory.exists()) {
                BLog.w(TAG, "目录不存在: $directoryPath")
                return 0
            }
            
            if (!directory.isDirectory) {
                BLog.w(TAG, "路径不是目录: $directoryPath")
                return 0
            }
            
            // The top directory starts at depth 0; the count covers files and subdirectories, not
            // the top directory itself.
            val totalFiles = scanAndPrintDirectory(directory, recursive, maxDepth, 0)
            BLog.d(TAG, "目录扫描完成: $directoryPath, 共找到 $totalFiles 个文件")
            totalFiles
        } catch (e: Exception) {
            BLog.e(TAG, "扫描目录失败: ${e.message}", e)
            0
        }
    }

    // ---------- 私有工具方法 ----------

    /**
     * 从file:// URL中提取文件路径
     */
    private fun extractFilePathFromUrl(url: String): String? {
        return try {
            if (!url.startsWith("file://")) {
                BLog.w(TAG, "URL格式不正确，不是文件系统URL: $url")
                return null
            }

            // 移除 "file://" 前缀
            url.substring(7) // "file://".length = 7
        } catch (e: Exception) {
            BLog.e(TAG,"解析文件路径失败: ${e.message}")
            null
        }
    }

    /**
     * 根据文件扩展名确定MIME类型
     */
    private fun getMimeTypeForFile(fileName: String): String {
        // Matching is by case-sensitive suffix, so "app.JS" or "logo.PNG" fall through to
        // application/octet-stream.
        return when {
            // Order matters only for overlapping suffixes; ".htm" and ".html" are listed together
            // so both map to text/html.
            fileName.endsWith(".html") || fileName.endsWith(".htm") -> "text/html"
            fileName.endsWith(".css") -> "text/css"
            fileName.endsWith(".js") -> "application/javascript"
            fileName.endsWith(".json") -> "application/json"
            fileName.endsWith(".png") -> "image/png"
            fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> "image/jpeg"
            fileName.endsWith(".gif") -> "image/gif"
            fileName.endsWith(".svg") -> "image/svg+xml"
            fileName.endsWith(".ico") -> "image/x-icon"
            fileName.endsWith(".txt") -> "text/plain"
            fileName.endsWith(".xml") -> "application/xml"
            fileName.endsWith(".pdf") -> "application/pdf"
            else -> "application/octet-stream"
        }
    }

    /**
     * 递归扫描并打印目录内容
     */
    private fun scanAndPrintDirectory(
        directory: File,
        recursive: Boolean,
        maxDepth: Int,
        currentDepth: Int
    ): Int {
        // Both files and directories add to the count; an unreadable directory (listFiles null)
        // counts as empty.
        var fileCount = 0
        // Indentation is two spaces per depth unit.
        val indent = getIndent(currentDepth)
        
        try {
            val files = directory.listFiles()
            // Returning 0 here also skips printing the header line without the "(empty)" note.
            if (files == null || files.isEmpty()) {
                BLog.d(TAG, "$indent📁 ${directory.name}/ (空目录)")
                return 0
            }
            
            // 打印目录标题
            BLog.d(TAG, "$indent📁 ${directory.name}/")
            
            // 对文件进行排序：目录优先，然后按名称排序
            val sortedFiles = files.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
            
            // Sorting puts directories first (false sorts before true for !isDirectory), then
            // names case-insensitively.
            for (file in sortedFiles) {
                // A subdirectory counts once for itself, and its contents are added only when
                // recursion is allowed.
                if (file.isDirectory) {
                    fileCount++
                    if (recursive && currentDepth < maxDepth) {
                        // Depth grows by 2 per level: with maxDepth 3, depth 0 recurses to 2,
                        // depth 2 recurses to 4, and depth 4 stops, so two levels below the top
                        // are listed.
                        fileCount += scanAndPrintDirectory(file, recursive, maxDepth, currentDepth + 2)
                    }
                } else {
                    // 获取文件信息
                    val fileInfo = getFileInfo(file)
                    // Files are indented one unit deeper than their directory's header.
                    BLog.d(TAG, "${getIndent(currentDepth + 1)}📄 ${file.name} $fileInfo")
                    fileCount++
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "扫描目录失败: ${directory.absolutePath}, ${e.message}")
        }
        
        return fileCount
    }

    /**
     * 扫描目录下的文件路径，可按扩展名过滤（忽略大小写）
     * @param fileExtensions 为null时不过滤，为空列表时不收集任何文件
     */
    private fun scanFiles(
        directory: File,
        recursive: Boolean,
        fileExtensions: List<String>?,
        fileList: MutableList<String>
    ) {
        try {
            directory.listFiles()?.forEach { file ->
                if (file.isFile) {
                    if (fileExtensions == null || fileExtensions.any { file.name.endsWith(it, ignoreCase = true) }) {
                        fileList.add(file.absolutePath)
                    }
                } else if (file.isDirectory && recursive) {
                    scanFiles(file, recursive, fileExtensions, fileList)
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "扫描文件失败: ${directory.absolutePath}, ${e.message}")
        }
    }
    
    /**
     * 获取缩进字符串
     */
    private fun getIndent(depth: Int): String {
        // Depth 3 gives six spaces.
        return "  ".repeat(depth)
    }
    
    /**
     * 获取文件信息（大小和修改时间）
     */
    private fun getFileInfo(file: File): String {
        // Any failure reading size or time yields a fixed placeholder instead of throwing.
        return try {
            val size = file.length()
            // Integer division truncates: 1,536 bytes prints as "1KB" and 2,500,000 bytes as
            // "2MB".
            val sizeStr = when {
                size < 1024 -> "${size}B"
                size < 1024 * 1024 -> "${size / 1024}KB"
                else -> "${size / (1024 * 1024)}MB"
            }
            
            // 使用 SimpleDateFormat 格式化日期时间
            val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // lastModified returns 0 for a missing file, which formats as the epoch in the
            // device's local time zone.
            val date = java.util.Date(file.lastModified())
            val timeStr = dateFormat.format(date)
            
            "($sizeStr, 修改时间: $timeStr)"
        } catch (e: Exception) {
            "(无法获取文件信息)"
        }
    }

    /**
     * 解压压缩文件，目前仅支持zip格式
     * @param archivePath 压缩文件路径
     * @param targetDirPath 目标目录路径
     * @param overwrite 是否覆盖已存在的文件
     * @param deleteAfterExtract 解压完成后是否删除压缩包
     * @return 解压是否成功
     */
    fun extractArchive(
        archivePath: String,
        targetDirPath: String,
        overwrite: Boolean = true,
        deleteAfterExtract: Boolean = false
    ): Boolean {
        // The existence check happens here, before the format is inspected.
        val archiveFile = File(archivePath)
        if (!archiveFile.exists()) {
            BLog.e(TAG, "压缩文件不存在: $archivePath")
            return false
        }

        // Dispatch is by file-name extension only, not by file content; a name without a dot gives
        // "", which takes the unsupported branch.
        return when (val format = getArchiveFormat(archiveFile.name)) {
            "zip" -> unzipFile(archivePath, targetDirPath, overwrite, deleteAfterExtract)
            "rar" -> {
                BLog.e(TAG, "RAR格式需要添加junrar依赖")
                false
            }
            else -> {
                BLog.e(TAG, "不支持的压缩格式: $format")
                false
            }
        }
    }

    /**
     * 解压文件（支持zip格式）
     * @param zipFilePath 压缩文件路径
     * @param targetDirPath 目标目录路径
     * @param overwrite 是否覆盖已存在的文件
     * @param deleteAfterExtract 解压完成后是否删除压缩包
     * @return 解压是否成功
     */
    fun unzipFile(
        zipFilePath: String,
        targetDirPath: String,
        overwrite: Boolean = true,
        deleteAfterExtract: Boolean = false
    ): Boolean {
        // Returns true once iteration completes, even if entries were skipped as unsafe or already
        // present.
        return try {
            val zipFile = File(zipFilePath)
            val targetDir = File(targetDirPath)

            if (!zipFile.exists()) {
                BLog.e(TAG, "ZIP文件不存在: $zipFilePath")
                return false
            }

            // 确保目标目录存在
            if (!targetDir.exists()) {
                targetDir.mkdirs()
            }

            BLog.e(TAG, "ZIP文件 $zipFilePath")

            // use closes the ZipFile after all entries are processed or after an exception.
            ZipFile(zipFile).use { zip ->
                var extractedFiles = 0
                // The trailing separator stops a sibling such as "/out2" from matching a target of
                // "/out" by prefix alone.
                val targetDirCanonicalPath = targetDir.canonicalPath + File.separator

                // Entries are handled in archive order; directory entries and file entries are
                // processed independently, so a file's parent directory is created on demand even
                // without its own entry.
                zip.entries().asSequence().forEach { entry ->
                    val entryFile = File(targetDir, entry.name)
                    // 跳过解压后会落到目标目录之外的条目
                    if (!entryFile.canonicalPath.startsWith(targetDirCanonicalPath)) {
                        // An entry such as "../evil.txt" canonicalizes outside the target and is
                        // skipped; an entry naming the target itself, like "./", is also skipped
                        // because its path lacks the trailing separator.
                        BLog.w(TAG, "非法ZIP条目，跳过: ${entry.name}")
                        return@forEach
                    }
                    // Directory entries only create folders and are not counted in extractedFiles.
                    if (entry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        // With overwrite false, an existing file is kept untouched and the entry
                        // is skipped.
                        if (overwrite || !entryFile.exists()) {
                            // 确保父目录存在
                            entryFile.parentFile?.mkdirs()
                            
                            // 解压文件
                            zip.getInputStream(entry).use { inputStream ->
                                entryFile.outputStream().use { outputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            }
                            // The count covers files written, not skipped or directory entries.
                            extractedFiles++
                            BLog.d(TAG, "解压文件: ${entry.name}")
                        } else {
                            BLog.d(TAG, "文件已存在，跳过: ${entry.name}")
                        }
                    }
                }

                BLog.d(TAG, "ZIP解压完成，共解压 $extractedFiles 个文件")
                
                // 如果需要删除压缩包
                if (deleteAfterExtract) {
                    // Deletion runs inside the use block, while the archive is still open; a
                    // failed delete only logs and does not change the true result.
                    val deleted = zipFile.delete()
                    if (deleted) {
                        BLog.d(TAG, "ZIP文件已删除: $zipFilePath")
                    } else {
                        BLog.w(TAG, "ZIP文件删除失败: $zipFilePath")
                    }
                }
            }
            
            // Reached only when no exception escaped extraction.
            true
        } catch (e: Exception) {
            BLog.e(TAG, "解压ZIP文件失败: ${e.message}", e)
            false
        }
    }

    /**
     * 获取压缩文件格式
     */
    private fun getArchiveFormat(fileName: String): String {
        // Takes the text after the last dot, lowercased: "Pack.ZIP" gives "zip", "a.tar.gz" gives
        // "gz", and "README" gives "".
        return fileName.substringAfterLast('.', "").lowercase()
    }
    
    /**
     * 删除目录
     * @param directoryPath 要删除的目录路径
     * @param deleteRootDirectory 是否删除根目录本身，false则只删除目录内容
     * @return 删除是否成功
     */
    fun deleteDirectorySafely(
        directoryPath: String,
        deleteRootDirectory: Boolean = true
    ): Boolean {
        // Returns true for a missing path, false for a plain file, and otherwise reflects only the
        // final root deletion.
        return try {
            val directory = File(directoryPath)
            
            // A missing directory counts as success.
            if (!directory.exists()) {
                BLog.w(TAG, "目录不存在: $directoryPath")
                return true
            }
            
            if (!directory.isDirectory) {
                BLog.w(TAG, "路径不是目录: $directoryPath")
                return false
            }
            
            // The count it returns and any individual failures are ignored; failures surface only
            // indirectly when the root delete fails.
            deleteAllContents(directory)
            
            // File.delete only removes an empty directory, so any leftover child makes this false.
            if (deleteRootDirectory) {
                val deleted = directory.delete()
                if (deleted) {
                    BLog.d(TAG, "目录删除成功: $directoryPath")
                } else {
                    BLog.w(TAG, "目录删除失败: $directoryPath")
                }
                return deleted
            } else {
                BLog.d(TAG, "目录内容已清空，保留根目录: $directoryPath")
                // With deleteRootDirectory false, true is returned even if some contents could not
                // be deleted.
                return true
            }
        } catch (e: Exception) {
            BLog.e(TAG, "安全删除目录失败: ${e.message}", e)
            false
        }
    }
    
    /**
     * 递归删除目录所有内容，异常安全
     * @param directory 目录对象
     * @return 删除的文件和目录总数
     */
    private fun deleteAllContents(directory: File): Int {
        // Returns how many files and directories were actually removed; failures are logged, not
        // thrown.
        var deletedCount = 0
        
        try {
            // A null listing (not a directory or unreadable) and an empty one both yield 0.
            val files = directory.listFiles()
            if (files.isNullOrEmpty()) {
                return 0
            }
            
            // Children are deleted depth-first: a subdirectory's contents go before the
            // subdirectory, since File.delete fails on a non-empty directory.
            files.forEach { file ->
                if (file.isDirectory) {
                    // 递归删除子目录
                    deletedCount += deleteAllContents(file)
                    // A failed subdirectory delete is not logged, unlike a failed file delete.
                    if (file.delete()) {
                        deletedCount++
                        BLog.d(TAG, "删除子目录: ${file.name}")
                    }
                } else {
                    // 删除文件
                    if (file.delete()) {
                        deletedCount++
                        BLog.d(TAG, "删除文件: ${file.name}")
                    } else {
                        BLog.w(TAG, "删除文件失败: ${file.name}")
                    }
                }
            }
        } catch (e: SecurityException) {
            BLog.e(TAG, "权限不足，无法删除内容: ${directory.absolutePath}")
        } catch (e: Exception) {
            BLog.e(TAG, "删除目录内容失败: ${directory.absolutePath}, ${e.message}")
        }
        
        return deletedCount
    }
    
    /**
     * 从assets复制目录
     * @param assetsSubDir assets中的子目录路径，如 "web_resources"
     * @param targetDir 目标目录，默认为基础存储目录
     * @param overwrite 是否覆盖已存在的文件，默认为true
     * @return 复制的文件数量
     */
    fun copyAssetsDirectory(
        assetsSubDir: String,
        targetDir: File = getBasicStorageDir(),
        overwrite: Boolean = true
    ): Int {
        // The returned count includes files copied in nested folders through the recursive calls;
        // skipped and failed items are excluded.
        var copiedCount = 0
        
        try {
            // The assets path is mirrored under targetDir, e.g. assetsSubDir "web_resources"
            // copies into targetDir/web_resources.
            val actualTargetDir = if (assetsSubDir.isNotEmpty()) {
                File(targetDir, assetsSubDir)
            } else {
                targetDir
            }
            
            // 确保目标目录存在
            if (!actualTargetDir.exists()) {
                actualTargetDir.mkdirs()
            }
            
            // 获取assets中该目录下的所有条目
            val assetsItems = getContext().assets.list(assetsSubDir) ?: emptyArray()
            
            BLog.d(TAG, "assets目录 $assetsSubDir 中的项目列表: ${assetsItems.joinToString()}")
            
            // Each item is tried separately, so one failing copy does not stop the others.
            assetsItems.forEach { itemName ->
                val itemPath = if (assetsSubDir.isEmpty()) {
                    itemName
                } else {
                    "$assetsSubDir/$itemName"
                }
                
                val targetFile = File(actualTargetDir, itemName)
                
                try {
                    // 有子条目的视为目录
                    val subItems = getContext().assets.list(itemPath)
                    // An asset path with no children is treated as a file; an empty asset folder
                    // therefore also takes the file branch, fails to open and is logged.
                    val isDirectory = subItems != null && subItems.isNotEmpty()
                    
                    // The recursion passes the original targetDir with the longer itemPath, so
                    // nested items land at targetDir/<full assets path>, matching the tree in
                    // assets.
                    if (isDirectory) {
                        // 递归复制子目录
                        copiedCount += copyAssetsDirectory(itemPath, targetDir, overwrite)
                    } else {
                        // 复制文件
                        if (overwrite || !targetFile.exists()) {
                            // Existing files are truncated and rewritten when overwrite is true.
                            getContext().assets.open(itemPath).use { inputStream ->
                                FileOutputStream(targetFile).use { outputStream ->
                                    inputStream.copyTo(outputStream)
                                }
                            }
                            copiedCount++
                            BLog.d(TAG, "复制文件成功: $itemName -> ${targetFile.absolutePath}")
                        } else {
                            BLog.d(TAG,"文件已存在，跳过: $itemName")
                        }
                    }
                    
                } catch (e: Exception) {
                    BLog.e(TAG, "复制项目失败 $itemName: ${e.message}")
                }
            }
            
            BLog.d(TAG, "批量复制完成，成功复制 $copiedCount 个项目")
            
        } catch (e: Exception) {
            BLog.e(TAG, "批量复制assets目录失败: ${e.message}")
        }
        
        // Errors at either level are only logged, so 0 can mean an empty folder or a failure.
        return copiedCount
    }

    /**
     * 压缩目录
     * @param sourceDirPath 源目录路径
     * @param targetZipPath 目标ZIP文件路径
     * @return 压缩是否成功
     */
    fun zipDirectory(sourceDirPath: String, targetZipPath: String): Boolean {
        // Entries are named relative to the source directory's parent, so /x/web/a/b.js becomes
        // "web/a/b.js"; an empty source produces an archive with no entries.
        return try {
            val sourceDir = File(sourceDirPath)
            if (!sourceDir.exists() || !sourceDir.isDirectory) {
                BLog.e(TAG, "源目录不存在或不是目录: $sourceDirPath")
                return false
            }

            val targetZipFile = File(targetZipPath)
            // 确保目标目录存在
            targetZipFile.parentFile?.let { parentDir ->
                if (!parentDir.exists()) {
                    parentDir.mkdirs()
                }
            }

            // The ZipOutputStream is closed first by the inner use, which writes the central
            // directory before the file stream closes.
            FileOutputStream(targetZipFile).use { fileOutputStream ->
                ZipOutputStream(BufferedOutputStream(fileOutputStream)).use { zipOutputStream ->
                    zipDirectory(sourceDir, sourceDir.name, zipOutputStream)
                }
            }

            BLog.d(TAG, "目录压缩成功: $sourceDirPath -> $targetZipPath")
            true
        } catch (e: Exception) {
            BLog.e(TAG, "目录压缩失败: ${e.message}", e)
            false
        }
    }

    /**
     * 将目录使用密码保护压缩为 ZIP 文件
     * @param sourceDirPath 源目录路径
     * @param targetZipPath 目标 ZIP 文件路径
     * @param password ZIP 密码
     * @return 压缩是否成功
     */
    fun zipDirectoryWithPassword(sourceDirPath: String, targetZipPath: String, password: String): Boolean {
        // Source and parent checks mirror zipDirectory; all Zip4j failures are logged and turned
        // into false.
        try {
            val sourceDir = File(sourceDirPath)
            if (!sourceDir.exists() || !sourceDir.isDirectory) {
                BLog.e(TAG, "源目录不存在或不是目录: $sourceDirPath")
                return false
            }

            val targetZipFile = File(targetZipPath)
            // 确保目标目录存在
            targetZipFile.parentFile?.let { parentDir ->
                if (!parentDir.exists()) {
                    parentDir.mkdirs()
                }
            }

            // 使用 Zip4j 进行带密码加密的打包
            val zipFile = net.lingala.zip4j.ZipFile(targetZipFile, password.toCharArray())
            // Including the root folder prefixes entries with the source folder's name, as
            // zipDirectory does; ZIP_STANDARD encryption with isEncryptFiles set protects each
            // entry with the given password.
            val params = ZipParameters().apply {
                isIncludeRootFolder = true
                encryptionMethod = EncryptionMethod.ZIP_STANDARD
                isEncryptFiles = true
            }
            // Zip4j traverses and writes the folder recursively.
            zipFile.addFolder(sourceDir, params)

            BLog.d(TAG, "目录压缩成功（带密码保护）: $sourceDirPath -> $targetZipPath")
            return true
        } catch (e: Exception) {
            BLog.e(TAG, "目录压缩失败（带密码保护）: ${e.message}", e)
            return false
        }
    }

    /**
     * IOExceptions propagate to the public zipDirectory, which turns them into false.
     */
    @Throws(IOException::class)
    private fun zipDirectory(sourceDir: File, relativePath: String, zipOutputStream: ZipOutputStream) {
        // A null listing (unreadable directory) adds nothing for that folder.
        sourceDir.listFiles()?.forEach { file ->
            val entryPath = "$relativePath/${file.name}"
            // Each directory gets its own entry ending in "/", so empty folders survive in the
            // archive.
            if (file.isDirectory) {
                // 添加目录条目
                val directoryEntry = ZipEntry("$entryPath/")
                // A directory entry carries no data, so it is opened and closed at once before its
                // children are written.
                zipOutputStream.putNextEntry(directoryEntry)
                zipOutputStream.closeEntry()

                // 递归处理子目录
                zipDirectory(file, entryPath, zipOutputStream)
            } else {
                // 添加文件条目
                FileInputStream(file).use { fileInputStream ->
                    BufferedInputStream(fileInputStream).use { bufferedInputStream: BufferedInputStream ->
                        val zipEntry = ZipEntry(entryPath)
                        // Only one entry can be open at a time; putNextEntry must precede the data
                        // and closeEntry follow it.
                        zipOutputStream.putNextEntry(zipEntry)
                        bufferedInputStream.copyTo(zipOutputStream)
                        // The zip stream stays open across entries; only the file's input streams
                        // are closed by use.
                        zipOutputStream.closeEntry()
                    }
                }
                BLog.d(TAG, "压缩文件: $entryPath")
            }
        }
    }
    /**
     * 列出压缩包内容
     * @param archivePath 压缩文件路径
     * @return 压缩包内文件列表
     */
    fun listArchiveContents(archivePath: String): List<String> {
        // Only ZIP is supported; other extensions and failures both return an empty list.
        return try {
            val file = File(archivePath)
            val format = getArchiveFormat(file.name)
            
            // Dispatch uses the same extension rule as extractArchive, so "ZIP" in any case
            // matches.
            when (format) {
                "zip" -> listZipContents(archivePath)
                else -> {
                    BLog.e(TAG, "不支持获取该格式的文件列表: $format")
                    emptyList()
                }
            }
        } catch (e: Exception) {
            BLog.e(TAG, "获取压缩包内容失败", e)
            emptyList()
        }
    }
    
    /**
     * 列出ZIP文件内容
     */
    fun listZipContents(zipFilePath: String): List<String> {
        // A missing file, an unreadable archive and an archive with no entries all return an empty
        // list.
        return try {
            val zipFile = File(zipFilePath)
            if (!zipFile.exists()) {
                return emptyList()
            }
            
            // Names come back in archive order and include directory entries with their trailing
            // "/".
            ZipFile(zipFile).use { zip ->
                zip.entries().asSequence().map { it.name }.toList()
            }
        } catch (e: Exception) {
            BLog.e(TAG, "获取ZIP文件列表失败: ${e.message}")
            emptyList()
        }
    }


}
