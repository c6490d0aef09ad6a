/*
 * Lets the user pick one image with the system photo picker and sends it to uCrop for a 1:1 crop
 * capped at 512×512. The launcher is registered when the helper is constructed, which AndroidX
 * only allows before the activity is STARTED. The cropped result returns to the activity under
 * UCrop.REQUEST_CROP, not to this class.
 */
package com.quameza.boosterpilot.features.orchestration.manager.image

import android.net.Uri
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.log.BLog
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID

class PickImageHelper(val activity: ComponentActivity) {

    val TAG = "PickImageHelper"

    // 2. 注册 Launcher（用于启动系统相册）
    private val pickImageLauncher =
        activity.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // A null uri means the user closed the picker, so nothing happens; a
                // SecurityException from reading the URI is logged and shown as a toast instead of
                // crashing.
                try {
                    startCrop(uri)
                } catch (e: SecurityException) {
                    BLog.e(TAG, "Failed to get permission for URI: $uri", e)
                    Toast.makeText(activity, "Failed to access selected image", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

    /**
     * Each call names the output file with a random UUID in the cache directory, so earlier crops
     * are never overwritten.
     */
    private fun startCrop(sourceUri: Uri) {
        // 4. 创建输出路径（必须指向应用私有缓存目录）
        // 注意：这里的输出可以是普通的 File Uri，因为它是你 App 自己的内部存储
        val outputUri = Uri.fromFile(File(activity.cacheDir, "${UUID.randomUUID()}.jpg"))

        // 5. 配置裁切参数
        val uCrop = UCrop.of(sourceUri, outputUri).apply {
            // 1:1 固定比例
            withAspectRatio(1f, 1f)
            // 输出分辨率
            withMaxResultSize(512, 512)
        }

        // 6. 设置高级 UI（可选）
        val options = UCrop.Options().apply {
            setToolbarColor(activity.getColor(R.color.dark_blue))
            setHideBottomControls(true) // 隐藏底部控制栏
            setToolbarWidgetColor(activity.getColor(R.color.white))
            setCropFrameColor(activity.getColor(R.color.dark_blue))
            setCropFrameStrokeWidth(2)
            // 允许自由拖动（即使后台是 1:1，用户也可以调整位置）
            setFreeStyleCropEnabled(true)
        }

        uCrop.withOptions(options)
        // 7. 开启 uCrop 的 Activity
        uCrop.start(activity, UCrop.REQUEST_CROP)
    }

    fun startPickImage() {
        pickImageLauncher.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }
}
