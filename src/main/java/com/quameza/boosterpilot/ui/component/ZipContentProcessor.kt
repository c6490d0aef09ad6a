/*
 * Stores downloaded ZIP bytes and unpacks them in place. The bytes are written to
 * htmlStorageDir/midPath/assetZipName.zip, extracted into htmlStorageDir/midPath, and the
 * temporary archive is then removed. A write or unzip failure throws an Exception, while a failed
 * delete only logs a warning.
 */
package com.quameza.boosterpilot.ui.component

import com.quameza.boosterpilot.utils.log.BLog
import java.io.File

/**
 * 写入并解压ZIP内容（供 WebContentManager 使用）
 * @return htmlStorageDir 目录内容打印结果
 */
fun processZipContent(
    htmlStorageDir: File,
    midPath: String,
    assetZipName: String,
    view: BoosterWebView,
    zipData: ByteArray,
    manager: BoosterWebView.WebContentManager
): Int {
    // For midPath "a" and assetZipName "b", the archive lands at a/b.zip, beside the files it
    // extracts.
    val zipFile = File(htmlStorageDir, "${midPath}/${assetZipName}.zip")

    if (!view.fileSystemHelper.writeByteArrayToFile(zipData, zipFile.absolutePath)) {
        throw Exception("ZIP文件写入失败")
    }
    BLog.d(manager.TAG, "ZIP文件写入成功: ${zipFile.absolutePath}")

    BLog.d(manager.TAG, "ZIP文件MD5: ${view.fileSystemHelper.calculateFileMd5(zipFile.absolutePath)}")

    val unzipTargetDir = File(htmlStorageDir, midPath)
    if (!view.fileSystemHelper.unzipFile(
            zipFile.absolutePath,
            unzipTargetDir.absolutePath
        )
    ) {
        throw Exception("ZIP文件解压失败")
    }

    if (zipFile.exists()) {
        val ok = zipFile.delete()
        if (ok)
            BLog.d(manager.TAG, "临时ZIP文件已删除: ${zipFile.absolutePath}")
        else
            BLog.w(manager.TAG, "临时ZIP文件删除失败: ${zipFile.absolutePath}")
    }

    // The returned value comes from scanning all of htmlStorageDir, not just midPath, up to 10
    // levels deep.
    return view.fileSystemHelper.printDirectoryContents(
        htmlStorageDir.absolutePath,
        recursive = true,
        maxDepth = 10
    )
}
