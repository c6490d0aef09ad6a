/*
 * Shows a one-time privacy consent dialog and remembers acceptance in shared preferences. tryShow
 * reads the stored flag and an in-memory showing guard on an IO coroutine, waits half a second,
 * then builds and shows the dialog on the main thread. Accepting stores the flag, clears the guard
 * and emits on agreeStateFlow, while denying ends the process. fillContent joins two content
 * strings, strips their tag pairs and turns the first tagged piece into a coloured link to a
 * policy page. onStop clears the guard so a later tryShow can show the dialog again.
 */
package com.quameza.boosterpilot.features.main.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.BoosterIconDialogLight
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.log.BLog

import java.lang.ref.WeakReference
import java.util.regex.Pattern

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PrivacyDialog(
    context: Context,
    private val negativeListener: (() -> Unit)? = null,
    private val positiveListener: (() -> Unit)? = null
) : BoosterIconDialogLight(
    context,
    R.drawable.ic_dialog_notice_title,
    context.getString(R.string.privacy_dialog_title),
    context.getString(R.string.privacy_dialog_content),
    context.getString(R.string.privacy_dialog_deny),
    context.getString(R.string.privacy_dialog_confirm),
    negativeListener,
    positiveListener
) {

    companion object {
        /**
         * Preference file and key whose boolean marks acceptance; isAccepted and tryShow both read
         * it with false as the default.
         */
        val SP_NAME = "booster_privacy_dialog"
        val KEY_NAME = "shown"

        /**
         * True only after the positive button has stored the flag; false when nothing was ever
         * written.
         */
        fun isAccepted(context: Context): Boolean {
            return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_NAME, false)
        }

        /**
         * In-memory guard against stacking dialogs; it is not persisted, so it starts false in
         * every process.
         */
        private var isShowing = false
        /**
         * Weak reference so a finished activity can be collected; a cleared reference counts as a
         * gone host in tryShow.
         */
        private var showingHost: WeakReference<Activity>? = null

        /**
         * Unwraps ContextWrapper base contexts until an Activity turns up, so a themed wrapper
         * around an activity resolves to that activity; an application context yields null.
         */
        private fun Context.hostActivity(): Activity? = when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext?.hostActivity()
            else -> null
        }

        /**
         * replay = 1 lets a collector that subscribes after acceptance still receive the Unit; the
         * extra slot with DROP_OLDEST means tryEmit never has to suspend or fail.
         */
        private val _agreeStateFlow = MutableSharedFlow<Unit>(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        val agreeStateFlow: SharedFlow<Unit> = _agreeStateFlow.asSharedFlow()


        fun tryShow(context: Context) {


            // Preferences are read off the main thread; the dialog itself is built on
            // Dispatchers.Main below.
            CoroutineScope(Dispatchers.IO).launch {
                val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                val shown = sp.getBoolean(KEY_NAME, false)
                val host = showingHost
                // A stale guard is dropped when the recorded host was collected, is finishing or
                // is destroyed; with no recorded host the guard stays as it is.
                if (isShowing && host != null && host.get().let { it == null || it.isFinishing || it.isDestroyed }) {
                    isShowing = false
                }
                // Either stored acceptance or a live dialog ends this attempt after logging.
                if (shown || isShowing) {
                    BLog.i("PrivacyDialog", " shown $shown isShowing $isShowing")
                    return@launch
                }

                val editor = sp.edit()

                // 延迟半秒再弹出
                delay(500)

                // The host is recorded before showing so the next tryShow can check whether it is
                // still alive.
                val activity = context.hostActivity()
                showingHost = activity?.let { WeakReference(it) }
                CoroutineScope(Dispatchers.Main).launch {
                    // Skips showing if the activity died during the delay; a null activity
                    // (non-activity context) still goes ahead.
                    if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
                        return@launch
                    }
                    PrivacyDialog(context, {
                        // Denying consent terminates the process with status 0.
                        exitProcess(0)
                    }, {
                        // apply writes asynchronously, but the guard reset and the emission take
                        // effect at once for waiting collectors.
                        editor.putBoolean(KEY_NAME, true)
                        editor.apply()
                        isShowing = false
                        _agreeStateFlow.tryEmit(Unit)
                    }).show()
                }

                // Set after the show is posted; cleared on accept, on dismissal, or once its activity is gone.
                isShowing = true
            }
        }
    }

    /**
     * Keeps text outside tags and only the inner text of each tag pair, returning the plain text
     * plus [start, end) offsets of each inner text in it; for example "ab<b>cd</b>e" gives "abcde"
     * with (2, 4).
     */
    private fun removeTagsAndGetSubstringPositions(htmlString: String)
            : Pair<String, List<Pair<Int, Int>>> {

        // Lazy quantifiers stop each match at the first closing tag; without DOTALL a tag pair
        // must sit on one line to match.
        val pattern =
            Pattern.compile("<.*?>(.*?)</.*?>") // 匹配 HTML 标签及其之间的内容
        val matcher = pattern.matcher(htmlString)

        val substringPositions = mutableListOf<Pair<Int, Int>>()
        val resultText = StringBuilder()

        var currentPosition = 0
        while (matcher.find()) {
            // 获取标签之前的内容
            val contentBeforeTag = htmlString.substring(currentPosition, matcher.start())
            resultText.append(contentBeforeTag)

            // 获取标签内的内容
            val innerContent = matcher.group(1)



            val startPosition = resultText.length
            resultText.append(innerContent)
            val endPosition = resultText.length

            // 添加子字符串的起始和终止位置到列表中
            substringPositions.add(Pair(startPosition, endPosition))

            // 更新当前位置
            currentPosition = matcher.end()
        }
        // 获取最后一个标签之后的内容
        if (currentPosition < htmlString.length) {
            val remainingContent = htmlString.substring(currentPosition)
            resultText.append(remainingContent)
        }

        val txt = resultText.toString()

        return Pair(txt, substringPositions)
    }

    /**
     * 例子：<a href="www.baidu.com">百度</a>，你好
     */
    override fun fillContent(msgContent: String?) {
        // msgContent is ignored; the text always comes from the two string resources joined by a
        // newline.
        val disclaimer = removeTagsAndGetSubstringPositions(
            context.getString(R.string.privacy_dialog_content) + "\n" +
                    context.getString(R.string.privacy_dialog_content2)
        )
        val text = disclaimer.first
        val pair = disclaimer.second

        val spanString = SpannableString(text)

        //clickable span #1
        val start1 = pair[0].first
        val end1 = pair[0].second

        // 创建ClickableSpan并设置点击事件
        val clickableSpan1 = object : ClickableSpan() {
            // Picks the policy page by LanguageManager.isZhLang() and opens it with an ACTION_VIEW
            // intent.
            override fun onClick(widget: View) {
                // 处理点击事件
                val url = if (LanguageManager.isZhLang())
                    "https://policy-site.example/cn/app-privacy-policy/"
                else
                    "https://policy-site.example/app-privacy-policy/"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
            }
        }

        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges; the
        // colour span covers the same range.
        spanString.setSpan(
            clickableSpan1,
            start1,
            end1,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(
            ForegroundColorSpan(context.getColor(R.color.clickable_blue)),
            start1,
            end1,
            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvMessage.text = spanString
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the link
        // does not respond.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Immersive sticky fullscreen hides the status and navigation bars while the dialog is up,
        // set on the decor view before super.onCreate.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        super.onCreate(savedInstanceState)
    }

    override fun onStop() {
        super.onStop()
        // Clears the guard whenever the dialog stops, which covers dismissals that skip the
        // positive button.
        Companion.isShowing = false
    }
}
