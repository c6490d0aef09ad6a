/*
 * Shows a two-column date-and-hour picker for a start and an end moment, and reports both as epoch
 * milliseconds. A fixed list of recent days and per-day lists of whole hours are built into shared
 * lists. Four RecyclerViews, one per column, each hold one adapter. When a column stops scrolling
 * it snaps to the row nearest its center and marks that row selected. Date changes first rebuild
 * the allowed hours and move the hour selection to a matching or nearest hour. Every change then
 * reads the four selected rows and sends the combined start and end times to onTimeRangeChanged.
 */
package com.quameza.boosterpilot.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.utils.common.LanguageManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The layout is inflated and the lists are filled in the first init block, before the adapters
 * below are built. The second init block then binds the lists to the views.
 */
class RecyclerTimeRangePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These four views are found in layout_time_range_picker by id and must exist there, or the
     * lateinit reads fail.
     */
    private lateinit var startDateRecyclerView: RecyclerView
    private lateinit var startHourRecyclerView: RecyclerView
    private lateinit var endDateRecyclerView: RecyclerView
    private lateinit var endHourRecyclerView: RecyclerView

    // 默认显示最近7天
    private var maxDaysBack = 7
    /**
     * This list holds maxDaysBack + 1 days, oldest first, with today last. The start and end date
     * adapters share this same list instance.
     */
    private val dateList = mutableListOf<TimeRangeItem>()
    /**
     * These are rebuilt in place on every date change. The matching adapter is also given a copy
     * through updateItems.
     */
    private val startHourList = mutableListOf<TimeRangeItem>()
    private val endHourList = mutableListOf<TimeRangeItem>()

    init {
        initView(context)
        initializeData()
    }

    /**
     * This callback and the one for the end date rebuild the hour lists before reporting, so the
     * reported hour is one that is allowed for the new date.
     */
    private val startDateAdapter = SimpleTimeRangeAdapter(dateList) {
        updateHourListsForSelectedDates()
        notifyTimeRangeChanged()
    }

    private val startHourAdapter = SimpleTimeRangeAdapter(startHourList) {
        notifyTimeRangeChanged()
    }

    private val endDateAdapter = SimpleTimeRangeAdapter(dateList) {
        updateHourListsForSelectedDates()
        notifyTimeRangeChanged()
    }

    private val endHourAdapter = SimpleTimeRangeAdapter(endHourList) {
        notifyTimeRangeChanged()
    }

    /**
     * This receives (startMillis, endMillis) after each selection change. It may be called more
     * than once for one scroll when the hour selection is also moved.
     */
    var onTimeRangeChanged: ((Long, Long) -> Unit)? = null

    init {
        setupRecyclerViews()

        // This is deferred to the view's message queue, so it runs after construction, when a
        // caller has had a chance to set onTimeRangeChanged. It trims today's hours and sends the
        // first range.
        post {
            updateHourListsForSelectedDates()
            notifyTimeRangeChanged()
        }
    }

    private fun initView(context: Context) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_time_range_picker, this, true)

        startDateRecyclerView = view.findViewById(R.id.startDateRecyclerView)
        startHourRecyclerView = view.findViewById(R.id.startHourRecyclerView)
        endDateRecyclerView = view.findViewById(R.id.endDateRecyclerView)
        endHourRecyclerView = view.findViewById(R.id.endHourRecyclerView)
    }

    /**
     * A new formatter is built on each call. English shows "MMM d" and any other language shows
     * the Chinese month-day pattern.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getDateFormat(): SimpleDateFormat = if (LanguageManager.isEnLang()) {
        SimpleDateFormat("MMM d", Locale.ENGLISH)
    } else {
        SimpleDateFormat("M月d日", Locale.CHINESE)
    }

    /**
     * Only the hour field is shown. The English pattern adds ":mm", which is always 00 because
     * buildHourList zeroes the minutes.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getHourFormat(): SimpleDateFormat = if (LanguageManager.isEnLang()) {
        SimpleDateFormat("HH:mm", Locale.ENGLISH)
    } else {
        SimpleDateFormat("HH时", Locale.CHINESE)
    }

    /**
     * This only fills the lists. Adapters and selections are not touched, so setMaxDaysBack has to
     * push the new lists itself.
     */
    private fun initializeData() {
        dateList.clear()
        val dateFormat = getDateFormat()

        // With the default maxDaysBack of 7, i runs 7 down to 0, which gives 8 days from a week
        // ago through today.
        for (i in maxDaysBack downTo 0) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -i)
            val dateStr = dateFormat.format(calendar.time)
            dateList.add(TimeRangeItem(dateStr, calendar = calendar))
        }

        // 初始化小时列表
        val defaultHourList = buildHourList(23)
        // The hour lists start as the full set 0..23, which lets setupRecyclerViews treat a
        // position as an hour.
        startHourList.clear()
        startHourList.addAll(defaultHourList)
        endHourList.clear()
        endHourList.addAll(defaultHourList)
    }

    /**
     * 小时列表全集
     */
    private fun buildHourList(maxHour: Int): List<TimeRangeItem> {
        // The limit is clamped, so a request for 30 gives 0..23 and a negative request gives the
        // single hour 0.
        val safeMax = maxHour.coerceIn(0, 23)
        val hourFormat = getHourFormat()
        // Each item carries today's date at hour:00:00.000. Later code reads only HOUR_OF_DAY from
        // it.
        return (0..safeMax).map { hour ->
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            TimeRangeItem(hourFormat.format(calendar.time), calendar = calendar)
        }
    }

    /**
     * The current hour is rounded up when any minute has passed, capped at 23. At 14:00 it returns
     * 14, at 14:05 it returns 15, and at 23:40 it returns 23.
     */
    private fun getCurrentMaxHour(): Int {
        val nowCalendar = Calendar.getInstance()
        var nowHour = nowCalendar.get(Calendar.HOUR_OF_DAY)
        val nowMinute = nowCalendar.get(Calendar.MINUTE)

        // 如果当前分钟大于0，向上取整到下一个小时（最多23）
        if (nowMinute > 0) {
            nowHour += 1
            if (nowHour > 23) {
                nowHour = 23
            }
        }
        return nowHour
    }

    /**
     * This is true when the calendar falls on the same day as the oldest entry in dateList. It is
     * false when the list is empty or cal is null.
     */
    private fun isDateEarliest(cal: Calendar?): Boolean {
        val earliest = dateList.firstOrNull()?.calendar ?: return false
        val target = cal ?: return false

        return target.get(Calendar.YEAR) == earliest.get(Calendar.YEAR) && target.get(Calendar.MONTH) == earliest.get(
            Calendar.MONTH
        ) && target.get(
            Calendar.DAY_OF_MONTH
        ) == earliest.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Only year, month and day are compared against the device's current date. The time of day is
     * ignored.
     */
    private fun isDateToday(cal: Calendar?): Boolean {
        val target = cal ?: return false
        val today = Calendar.getInstance()
        return target.get(Calendar.YEAR) == today.get(Calendar.YEAR) && target.get(Calendar.MONTH) == today.get(
            Calendar.MONTH
        ) && target.get(
            Calendar.DAY_OF_MONTH
        ) == today.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 根据开始/结束时间选中的日期，构建可选小时：
     * - 最早日期：开始时间从当前时段开始
     * - 当天：开始/结束时间最多选到当前时段
     */
    private fun buildHourListForRange(
        startDate: Calendar?, endDate: Calendar?
    ): Pair<MutableList<TimeRangeItem>, MutableList<TimeRangeItem>> {
        // At 14:05 with today chosen for both columns, both lists end at 15. Picking the oldest
        // day for start makes its list 15..23.
        val nowHour = getCurrentMaxHour()
        val startMaxHour = if (isDateToday(startDate)) nowHour else 23
        val endMaxHour = if (isDateToday(endDate)) nowHour else 23
        // When the oldest day is also today (maxDaysBack 0), both limits apply. At 14:05 the start
        // list becomes the single hour 15.
        val startMinHour = if (isDateEarliest(startDate)) nowHour else 0

        val rawStartList = buildHourList(startMaxHour)
        val rawEndList = buildHourList(endMaxHour)

        val filteredStart = rawStartList.filter { it.calendar?.let { cal -> cal.get(Calendar.HOUR_OF_DAY) >= startMinHour } == true }.toMutableList()
        // The end list keeps every hour up to its maximum. There is no lower limit.
        val filteredEnd = rawEndList.toMutableList()
        return filteredStart to filteredEnd
    }

    /**
     * 日期变化或列表更新后，重新计算允许的小时并修正选中
     */
    private fun updateHourListsForSelectedDates() {
        // The hours are captured before the lists are replaced, so the choice can be kept by value
        // rather than by index.
        val startDate = startDateAdapter.getSelectedItem()?.calendar
        val endDate = endDateAdapter.getSelectedItem()?.calendar
        // 记录当前选中的具体小时，用于后续重新计算
        val previousStartHour = startHourAdapter.getSelectedItem()?.calendar?.get(Calendar.HOUR_OF_DAY)
        val previousEndHour = endHourAdapter.getSelectedItem()?.calendar?.get(Calendar.HOUR_OF_DAY)
        
        val (startHours, endHours) = buildHourListForRange(startDate, endDate)

        // The backing lists are refreshed first, and the adapters then receive separate copies.
        startHourList.clear()
        startHourList.addAll(startHours)
        endHourList.clear()
        endHourList.addAll(endHours)

        startHourAdapter.updateItems(startHourList.toList())
        endHourAdapter.updateItems(endHourList.toList())

        // 根据具体的小时位点重新计算选中位置
        val startClamped = clampHourSelectionByValue(startHourAdapter, startHours, previousStartHour)
        val endClamped = clampHourSelectionByValue(endHourAdapter, endHours, previousEndHour)
        
        // 如果调整了位置，滚动到正确位置
        if (startClamped) {
            startHourRecyclerView.scrollToPosition(startHourAdapter.selectedPosition)
        }
        if (endClamped) {
            endHourRecyclerView.scrollToPosition(endHourAdapter.selectedPosition)
        }
        
        // This reports only when a selection moved. The date callbacks that call this method
        // report again afterwards.
        if (startClamped || endClamped) {
            notifyTimeRangeChanged()
        }
    }

    private fun clampHourSelection(adapter: SimpleTimeRangeAdapter, maxSize: Int): Boolean {
        if (adapter.selectedPosition >= maxSize && maxSize > 0) {
            adapter.selectedPosition = maxSize - 1
            return true
        }
        return false
    }

    /**
     * 根据具体的小时值重新计算选中位置
     */
    private fun clampHourSelectionByValue(
        adapter: SimpleTimeRangeAdapter,
        newList: List<TimeRangeItem>,
        currentHour: Int? = null
    ): Boolean {
        // An empty list leaves the selection as it is and reports no change.
        if (newList.isEmpty()) return false
        
        // When no hour is passed, the adapter's current selection is used, and 0 is used when
        // nothing is selected.
        val targetHour = currentHour ?: (adapter.getSelectedItem()?.calendar?.get(Calendar.HOUR_OF_DAY) ?: 0)
        val availableHours = newList.mapNotNull { it.calendar?.get(Calendar.HOUR_OF_DAY) }
        
        // 如果原始小时仍在可用列表中，找到它的新位置
        var adjustedHour = targetHour
        if (targetHour !in availableHours) {
            // 原始小时不在新列表中，选择最近的可用小时
            adjustedHour = when {
                availableHours.isEmpty() -> 0
                // This example shows how a missing hour is replaced. Hour 3 against the list
                // 15..23 becomes 15, at position 0. Hour 20 against the list 0..15 becomes 15, at
                // position 15.
                targetHour < (availableHours.minOrNull() ?: 0) -> availableHours.minOrNull() ?: 0
                else -> availableHours.maxOrNull() ?: 0
            }
        }
        
        // The loop keeps the first index whose hour matches.
        var newPosition = -1
        newList.forEachIndexed { index, item ->
            if (newPosition < 0 && item.calendar?.get(Calendar.HOUR_OF_DAY) == adjustedHour) {
                newPosition = index
                return@forEachIndexed
            }
        }
        
        // This returns true only when the selected index actually changed.
        if (newPosition >= 0 && newPosition != adapter.selectedPosition) {
            adapter.selectedPosition = newPosition
            return true
        } else if (adapter.selectedPosition >= newList.size) {
            adapter.selectedPosition = newList.size - 1
            return true
        }
        
        return false
    }

    private fun setupRecyclerViews() {
        // With the default of 7 days, start begins at index 6, which is yesterday, and end begins
        // at index 7, which is today.
        setupRecyclerView(startDateRecyclerView, startDateAdapter, maxDaysBack - 1) {
            updateHourListsForSelectedDates()
        }

        // 直接使用当前时间位点定位
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Start and end hour alike. Position equals hour only because the hour lists still hold the
        // full 0..23 set here. At 14:xx this selects index 15. At 23:xx it stays at 23, as
        // getCurrentMaxHour caps it.
        val targetPosition = minOf(currentHour + 1, 23)
        setupRecyclerView(startHourRecyclerView, startHourAdapter, targetPosition)

        // Date columns also rebuild the hours on snap. Hour columns pass no extra callback.
        setupRecyclerView(endDateRecyclerView, endDateAdapter, maxDaysBack) {
            updateHourListsForSelectedDates()
        }
        setupRecyclerView(endHourRecyclerView, endHourAdapter, targetPosition)
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: SimpleTimeRangeAdapter,
        defaultPosition: Int,
        onSelectionChanged: (() -> Unit)? = null
    ) {
        // Each call creates a new layout manager and attaches the adapter, and this replaces any
        // previous pair on the view.
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        // The array gives the listener and the delayed reset one shared mutable flag.
        val isSnapping = booleanArrayOf(false)
        var lastState = -1

        // The initial selection is set without any callback. The deferred post in init reports it.
        recyclerView.scrollToPosition(defaultPosition)
        adapter.selectedPosition = defaultPosition

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 防止重复处理相同状态
                if (lastState == newState) return
                lastState = newState

                // This acts only when scrolling comes to rest and no snap started in the last 300
                // ms, so the idle state that ends the snap's own smooth scroll is not handled
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isSnapping[0]) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val nearestPos = findNearestCenterPosition(recyclerView, lm)

                    isSnapping[0] = true
                    // The selection and the callbacks below use nearestPos at once, without
                    // waiting for the smooth scroll to finish.
                    recyclerView.smoothScrollToPosition(nearestPos)

                    adapter.selectedPosition = nearestPos
                    onSelectionChanged?.invoke()
                    notifyTimeRangeChanged()

                    recyclerView.postDelayed({ isSnapping[0] = false }, 300)
                }
            }
        })
    }

    private fun findNearestCenterPosition(
        recyclerView: RecyclerView, layoutManager: LinearLayoutManager
    ): Int {
        // Distances are measured from each attached child's vertical midpoint to the middle of the
        // RecyclerView. Rows that are not laid out are never considered.
        val rvCenter = recyclerView.height / 2
        var minDistance = Float.MAX_VALUE
        var nearestPosition = 0

        for (i in 0 until layoutManager.childCount) {
            val view = layoutManager.getChildAt(i) ?: continue
            val centerY = view.top + view.height / 2
            val distance = Math.abs(centerY - rvCenter).toFloat()

            if (distance < minDistance) {
                minDistance = distance
                nearestPosition = layoutManager.getPosition(view)
            }
        }

        // The position is clamped to the adapter's item count.
        return nearestPosition.coerceIn(0, layoutManager.itemCount - 1)
    }

    private fun notifyTimeRangeChanged() {
        val startTime = getStartTimeInMillis()
        val endTime = getEndTimeInMillis()
        onTimeRangeChanged?.invoke(startTime, endTime)
    }

    /**
     * Both getters are also public, so callers can read the current range without the callback.
     */
    fun getStartTimeInMillis(): Long = getSelectedTime(startDateAdapter, startHourAdapter)

    fun getEndTimeInMillis(): Long = getSelectedTime(endDateAdapter, endHourAdapter)

    /**
     * Work starts from the current moment. Only the fields of the selected items are copied in, so
     * a missing date keeps today and a missing hour keeps the current time.
     */
    private fun getSelectedTime(
        dateAdapter: SimpleTimeRangeAdapter, hourAdapter: SimpleTimeRangeAdapter
    ): Long {
        val selectedDate = dateAdapter.getSelectedItem()
        val selectedHour = hourAdapter.getSelectedItem()

        val calendar = Calendar.getInstance()
        selectedDate?.calendar?.let { dateCal ->
            calendar.set(Calendar.YEAR, dateCal.get(Calendar.YEAR))
            calendar.set(Calendar.MONTH, dateCal.get(Calendar.MONTH))
            calendar.set(Calendar.DAY_OF_MONTH, dateCal.get(Calendar.DAY_OF_MONTH))
        }

        // This example shows the result. Choosing three days ago and hour 09 gives that day at
        // 09:00:00.000 in the default time zone.
        selectedHour?.calendar?.let { hourCal ->
            calendar.set(Calendar.HOUR_OF_DAY, hourCal.get(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        return calendar.timeInMillis
    }

    /**
     * 设置最大可选天数（默认7天）
     */
    fun setMaxDaysBack(days: Int) {
        // Nothing here bounds days, and a larger value lengthens dateList to days + 1 entries.
        maxDaysBack = days
        initializeData()
        startDateAdapter.updateItems(dateList)
        endDateAdapter.updateItems(dateList)
        startHourAdapter.updateItems(startHourList.toList())
        endHourAdapter.updateItems(endHourList.toList())

        // Setting up again resets both columns to their default positions for the new day count.
        setupRecyclerViews()
        updateHourListsForSelectedDates()
        notifyTimeRangeChanged()
    }
}
