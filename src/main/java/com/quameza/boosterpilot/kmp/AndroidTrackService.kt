/*
 * Forwards tracking events from shared code to the Android TrackingHelper, which is looked up in
 * Koin on every call. The event enum is mapped one to one. The loosely typed properties become a
 * Gson JsonObject: scalars and nulls stay as values, arrays and iterables become JsonArray, and
 * anything else is logged and dropped.
 */
package com.quameza.boosterpilot.kmp

import com.quameza.boosterpilot.common.tracking.TrackingHelper
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.dependency.TrackService
import com.quameza.kmp.dependency.TrackingEventType
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

import org.koin.core.context.GlobalContext

/**
 * Android 平台 KMP [TrackService] 实现。
 *
 * KMP [TrackService.track] 的属性值是松散类型（`Any?`），而 [TrackingHelper.track] 要求使用 JSON 属性。
 * 这里只负责将此边界转换为 [JsonObject]，上报仍通过 [TrackingHelper] 完成。
 */
class AndroidTrackService : TrackService {

    /**
     * 上报埋点事件到 Android 侧 [TrackingHelper]
     *
     * @param eventType 事件类型（见 [TrackingEventType]）
     * @param pageName  页面或事件目标名称
     * @param properties 事件属性
     */
    override fun track(
        eventType: TrackingEventType,
        pageName: String,
        properties: Map<String, Any?>
    ) {
        // A failed lookup, such as Koin not started or no definition, is caught and logged, and
        // the non-local return exits track without sending anything or throwing to the caller.
        val trackingHelper = runCatching {
            GlobalContext.get().get<TrackingHelper>()
        }.getOrElse { e ->
            BLog.e(TAG, "track failed: TrackingHelper is not ready", e)
            return
        }

        trackingHelper.track(
            eventType = eventType.toAndroidEventType(),
            pageName = pageName,
            properties = properties.toJsonObject(),
        )
    }

    /**
     * 将 KMP 平台无关的事件类型转换为 Android 侧 [TrackingHelper.EventType]
     */
    private fun TrackingEventType.toAndroidEventType(): TrackingHelper.EventType {
        // The when has no else branch, so any new TrackingEventType stops compilation until it is
        // mapped here.
        return when (this) {
            TrackingEventType.PAGE_VIEW -> TrackingHelper.EventType.PAGE_VIEW
            TrackingEventType.BUTTON_CLICK -> TrackingHelper.EventType.BUTTON_CLICK
        }
    }

    /**
     * 将 KMP 的属性 Map（值类型为 Any?）转换为 [JsonObject]
     */
    private fun Map<String, Any?>.toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            jsonObject.addJsonValue(entry.key, entry.value)
        }
        return jsonObject
    }

    /**
     * 将单个 Map 条目追加到 [JsonObject]
     */
    private fun JsonObject.addJsonValue(key: String, value: Any?) {
        // Array is checked separately because arrays are not Iterable. For example, arrayOf(1, 2)
        // yields [1,2], while an IntArray or a nested Map reaches else and the key is left out.
        when (value) {
            // Null is kept as an explicit JSON null, so the key still appears in the output.
            null -> add(key, JsonNull.INSTANCE)
            is String -> addProperty(key, value)
            is Number -> addProperty(key, value)
            is Boolean -> addProperty(key, value)
            is Array<*> -> addJsonArray(key, value.asIterable())
            is Iterable<*> -> addJsonArray(key, value)
            else -> {
                BLog.w(TAG, "Unsupported tracking property type ignored: $key=${value.javaClass.simpleName}")
            }
        }
    }

    /**
     * 将 Map 中的数组属性添加到 [JsonObject]
     *
     * 如果数组的某个元素类型不支持，那么整个数组都不会被添加到 [JsonObject] 中
     */
    private fun JsonObject.addJsonArray(key: String, values: Iterable<Any?>) {
        val jsonArray = JsonArray()
        for (value in values) {
            when (value) {
                null -> jsonArray.add(JsonNull.INSTANCE)
                is String -> jsonArray.add(value)
                is Number -> jsonArray.add(value)
                is Boolean -> jsonArray.add(value)
                else -> {
                    BLog.w(TAG, "Unsupported tracking array property ignored: $key")
                    // The partly built array is discarded, so listOf("a", listOf(1)) leaves the
                    // key absent rather than adding ["a"].
                    return
                }
            }
        }
        add(key, jsonArray)
    }

    companion object {
        private const val TAG = "AndroidTrackService"
    }
}
