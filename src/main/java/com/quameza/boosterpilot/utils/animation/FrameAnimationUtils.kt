/*
 * Plays a frame-by-frame animation by decoding one drawable resource per frame and passing each
 * bitmap to a listener. Public methods only launch coroutines on the main dispatcher, so playback
 * state and listener calls stay on the main thread. Decoding and the small pool of reusable
 * bitmaps are confined to a single-threaded view of the IO dispatcher. The playback loop suspends
 * in loadFrameBitmap for each frame, reports it, waits frameDuration, then advances or wraps the
 * index. Decoded mutable bitmaps are held weakly in the pool and offered as inBitmap to later
 * decodes, and release empties the pool before cancelling the scope's job.
 */
package com.quameza.boosterpilot.utils.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quameza.boosterpilot.utils.log.BLog
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 帧动画管理器（线程分离 + 动画主线程）
 * 
 * 核心设计：
 * 1. 动画状态和回调在主线程操作，Bitmap 解码和对象池在专用解码线程操作
 * 2. 用户交互方法通过协程切换到主线程执行
 */
class FrameAnimationUtils private constructor(
    private val context: Context,
    private val config: AnimationConfig,
) : CoroutineScope {

    private val job: CompletableJob = SupervisorJob() // SupervisorJob 使某个子协程失败时，不会影响到其他子协程
    override val coroutineContext: CoroutineContext = Dispatchers.Main + job // 动画协程在主线程

    // 专用解码线程，限制为1个线程防止并发导致状态不一致
    private val decodeDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    // Bitmap对象池
    private val bitmapPool = mutableListOf<WeakReference<Bitmap>>()
    /**
     * At most three weak references are kept; any further decoded bitmaps are simply not pooled.
     */
    private val maxPoolSize = 3

    // 动画状态
    private var isPlaying = false
    /**
     * Index of the next frame to decode; pause keeps it so resume continues there, and start
     * resets it to 0 only when not playing.
     */
    private var currentFrameIndex = 0
    private var animationJob: Job? = null
    private var animationListener: AnimationListener? = null
    /**
     * Once set it is never reset; startOnMain, preloadResources and setAnimationListener all check
     * it.
     */
    private var isReleased = false

    /**
     * 动画配置类
     */
    data class AnimationConfig(
        val resourceIds: List<Int>,
        val frameDuration: Long = 100,
        val loop: Boolean = true,
        val inSampleSize: Int = 1,
    )

    /**
     * 动画回调接口
     */
    interface AnimationListener {
        fun onAnimationStart() {}
        fun onAnimationEnd() {}
        fun onAnimationPause() {}
        fun onAnimationStop() {}
        /**
         * The only callback without a default body; the playback loop calls it only with a
         * non-null bitmap.
         */
        fun onFrameChanged(frameIndex: Int, bitmap: Bitmap?)
    }

    /**
     * 【写操作】开始播放（动画主线程）
     */
    fun start() {
        launch {
            // When start is called during playback, the index is left alone and startOnMain
            // returns early.
            if (!isPlaying) currentFrameIndex = 0
            startOnMain()
        }
    }

    /**
     * 内部启动方法（动画线程执行）
     */
    private fun startOnMain() {
        // Prevents a second concurrent loop, which would advance the shared index twice per frame.
        if (isReleased || isPlaying) return

        isPlaying = true
        animationJob = launch {
            // 主线程：修改动画状态
            while (isPlaying && currentFrameIndex < config.resourceIds.size) {
                // A frame that fails to decode yields null, so its callback is skipped but it
                // still takes frameDuration before the index moves on.
                val bitmap = loadFrameBitmap(currentFrameIndex) // 切换到解码线程
                // 主线程：回调
                bitmap?.let {
                    animationListener?.onFrameChanged(currentFrameIndex, it)
                }

                delay(config.frameDuration)
                // With 4 resource ids and loop on, the index runs 0, 1, 2, 3, then reaches 4 and
                // is set back to 0; with loop off, reaching 4 stops playback and then reports the
                // end.
                currentFrameIndex++
                if (currentFrameIndex >= config.resourceIds.size) {
                    if (config.loop) {
                        currentFrameIndex = 0
                    } else {
                        stopOnMain()
                        animationListener?.onAnimationEnd()
                    }
                }
            }
        }
    }

    /**
     * 【写操作】停止播放（动画主线程）
     */
    fun stop() {
        launch {
            stopOnMain()
        }
    }

    /**
     * 内部停止方法（动画线程执行）
     */
    private fun stopOnMain(shouldClearBitmapPool: Boolean = true) {
        // Clearing the flag first makes the loop condition false even before the cancellation is
        // observed.
        isPlaying = false
        animationJob?.cancel()
        animationJob = null
        // release passes false because it empties the pool itself on the decode thread before
        // cancelling the job.
        if(shouldClearBitmapPool) clearBitmapPool()
        animationListener?.onAnimationStop()
    }

    /**
     * 【写操作】暂停播放（动画主线程）
     */
    fun pause() {
        launch {
            // Unlike stop, the pool is left intact and onAnimationStop is not called.
            isPlaying = false
            animationJob?.cancel()
            animationListener?.onAnimationPause()
        }
    }

    /**
     * 【写操作】继续播放（动画主线程）
     */
    fun resume() {
        launch {
            if (!isPlaying && currentFrameIndex < config.resourceIds.size) {
                // startOnMain keeps currentFrameIndex, so playback continues from the paused
                // frame.
                startOnMain()
            }
        }
    }


    /**
     * 【写操作】释放资源（动画主线程）
     */
    fun release() {
        launch {
            isReleased = true
            stopOnMain(false)

            // The decode dispatcher runs one task at a time, so this clearing and cancelling waits
            // behind any decode already running there.
            launch(decodeDispatcher) {
                // 在专用解码线程中清理对象池和取消job
                bitmapPool.clear()
                job.cancel()
            }
        }
    }

    // 在专用解码线程中清理Bitmap对象池
    private fun clearBitmapPool() {
        launch(decodeDispatcher) {
            bitmapPool.clear()
        }
    }

    // 加载指定帧的Bitmap，所有操作都在专用解码线程中进行
    private suspend fun loadFrameBitmap(frameIndex: Int): Bitmap? = withContext(decodeDispatcher) {
        // An out-of-range index returns null without decoding.
        if (frameIndex >= config.resourceIds.size) return@withContext null

        try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inSampleSize = config.inSampleSize

                // 添加Bitmap复用支持
                val reuseBitmap = getReusableBitmap()
                reuseBitmap?.let {
                    // Only a mutable bitmap is set as inBitmap; an immutable one taken from the
                    // pool is not used.
                    if (it.isMutable) {
                        inBitmap = it
                        inMutable = true
                    }
                }
            }

            val bitmap = BitmapFactory.decodeResource(
                context.resources,
                config.resourceIds[frameIndex],
                options
            )

            // 清理复用过没用的Bitmap对象（在专用线程中，安全）
            if (options.inBitmap != null && bitmap != options.inBitmap) {
                // When the decoder returned a different bitmap instead of filling inBitmap, any
                // pool entry for that candidate is dropped.
                removeFromBitmapPool(options.inBitmap!!)
            }

            // 添加解码成功的Bitmap到对象池，供后续复用
            if (bitmap != null) {
                addToBitmapPool(bitmap)
            }

            bitmap
        } catch (e: CancellationException) {
            // Cancellation is rethrown so stop, pause and release end the loop instead of it being
            // logged as a decode failure.
            throw e
        } catch (e: Exception) {
            BLog.e("FrameAnimationUtils", "Failed to decode animation frame", e)
            // Any other failure is logged and treated as a missing frame.
            null
        }
    }

    // 添加Bitmap到对象池（仅在专用解码线程中调用）
    private fun addToBitmapPool(bitmap: Bitmap) {
        // Immutable results are not pooled because they could not serve as inBitmap.
        if (bitmapPool.size < maxPoolSize && bitmap.isMutable) {
            bitmapPool.add(WeakReference(bitmap))
        }
    }

    // 获取可复用Bitmap（仅在专用解码线程中调用）
    private fun getReusableBitmap(): Bitmap? {
        // 清理已被回收的弱引用
        bitmapPool.removeAll { it.get() == null }

        // 获取第一个可用的Bitmap
        return bitmapPool.firstOrNull { it.get() != null }?.let {
            // The reference is read again because its referent can be collected after the
            // firstOrNull check, in which case null is returned.
            val bitmap = it.get()
            if (bitmap != null) {
                // 立即从池中移除这个Bitmap
                removeFromBitmapPool(bitmap)
            }
            bitmap
        }
    }

    // 从对象池中移除指定Bitmap（仅在专用解码线程中调用）
    private fun removeFromBitmapPool(bitmap: Bitmap) {
        // Removes every entry whose referent equals the given bitmap.
        bitmapPool.removeAll { it.get() == bitmap }
    }

    /**
     * 【写操作】预加载资源（动画主线程）
     */
    fun preloadResources() {
        launch {
            if (isReleased) return@launch

            // Decodes at most the first five frames; their results are discarded apart from what
            // addToBitmapPool retains.
            val preloadCount = minOf(5, config.resourceIds.size)

            for (i in 0 until preloadCount) {
                // Checked on each frame so a release during preloading stops further decodes.
                if (isReleased) break
                loadFrameBitmap(i)
            }
        }
    }

    /**
     * 【写操作】设置动画监听器（动画主线程）
     */
    fun setAnimationListener(listener: AnimationListener) {
        launch {
            if (!isReleased) {
                // A listener set after release is ignored.
                animationListener = listener
            }
        }
    }

    companion object {
        /**
         * The constructor is private, so instances are obtained only through this factory.
         */
        fun create(context: Context, config: AnimationConfig): FrameAnimationUtils {
            return FrameAnimationUtils(context, config)
        }
    }
}
