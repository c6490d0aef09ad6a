/*
 * Shows a light dialog that wraps a time range picker and records the latest start and end the
 * picker reports. onCreate sets the content width, passes 7 to setMaxDaysBack, and stores each
 * range change in currStartTime and currEndTime. checkIfTimeValid then classifies that pair as OK,
 * end not after start, or span over two days. Until the picker reports a change, both values stay
 * 0, which checkIfTimeValid reports as INVALID_TIME_RANGE_SMALL_END.
 */
package com.quameza.boosterpilot.features.main.settings

import android.content.Context
import android.os.Bundle

import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.DialogLogRangePickerBinding
import com.quameza.boosterpilot.ui.component.BoosterCustomContentIconDialogLight

import com.quameza.boosterpilot.utils.log.BLog

/**
 *@Desc: 日志时间范围选择弹框，使用RecyclerTimeRangePicker滚动选择
 */


class LogRangePickerDialog(
    context: Context,
    titleContent: String,
    private val customLayout: DialogLogRangePickerBinding,
    leftTextContent: String,
    rightTextContent: String? = null,
    leftListener: () -> Unit,
    rightListener: () -> Unit
): BoosterCustomContentIconDialogLight(
    context,
    titleContent = titleContent,
    customLayout = customLayout.root,
    leftTextContent = leftTextContent,
    rightTextContent = rightTextContent,
    leftListener = leftListener,
    rightListener = rightListener
) {

    // === 成员变量 ===
    private var currStartTime = 0L
    private var currEndTime = 0L

    /**
     * 检查当前选择的时间是否有效（公共方法）
     *
     * @return Triple<Int, Long, Long> - code: -1=END<=START, -2=超过2天, 0=有效; 开始时间; 结束时间
     */
    fun checkIfTimeValid(): Triple<Int, Long, Long> {
        // The end-not-after-start test runs first, so a reversed or empty range never reaches the
        // span test. The span test applies only when both times are positive. With start 1,000, an
        // end of 172,801,001 gives -2, while an end of 172,801,000 gives 0.
        val code = when {
            // 检查当前时间是否有效
            currEndTime <= currStartTime -> INVALID_TIME_RANGE_SMALL_END
            // 有效范围总是不大于2天
            currStartTime > 0L && currEndTime > 0L && currEndTime - currStartTime > MAX_TIME_INTERVAL_MS -> INVALID_TIME_RANGE_TOO_LARGE
            else -> TIME_RANGE_OK
        }
        return Triple(code, currStartTime, currEndTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // === 设置 Dialog 内容宽度 ===
        binding.contents.layoutParams.width = binding.contents.context.resources.getDimensionPixelSize(R.dimen.d_424dp)
        // === 初始化时间选择器 ===
        val picker = customLayout.timeRangePicker
        picker.setMaxDaysBack(7)
        picker.onTimeRangeChanged = { startTime, endTime ->
            BLog.e(TAG, "onTimeRangeChanged: $startTime, $endTime")
            currStartTime = startTime
            currEndTime = endTime
        }
    }

    companion object {
        private const val TAG = "LogRangePickerDialog"
        const val TIME_RANGE_OK = 0
        const val INVALID_TIME_RANGE_SMALL_END = -1
        const val INVALID_TIME_RANGE_TOO_LARGE = -2
        /**
         * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms. A span exactly this long passes, because the
         * check uses a strict greater-than.
         */
        private const val MAX_TIME_INTERVAL_MS = 2 * 24 * 60 * 60 * 1000L
    }
}
