/*
 * Converts between protobuf Struct, Value and ListValue trees and org.json objects, and one way
 * from Gson JsonElement to Value. Each direction recurses. Value.toJsonValue descends into nested
 * structs and lists to build a JSONObject. JSONObject.toProtoStruct and the private
 * Any?.toProtoValue walk back the other way. The Gson entry point reuses that org.json path by
 * printing objects and arrays to text and parsing them again.
 */
package com.quameza.boosterpilot.utils.net

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.protobuf.ListValue
import com.google.protobuf.NullValue
import com.google.protobuf.Struct
import com.google.protobuf.Value
import org.json.JSONArray
import org.json.JSONObject

/**
 * A proto null and an unset kind both become JSONObject.NULL. Numbers stay Double, so an integer 3
 * comes back as 3.0.
 */
fun Value.toJsonValue(): Any {
    return when (kindCase) {
        Value.KindCase.NULL_VALUE -> JSONObject.NULL
        Value.KindCase.NUMBER_VALUE -> numberValue
        Value.KindCase.STRING_VALUE -> stringValue
        Value.KindCase.BOOL_VALUE -> boolValue
        Value.KindCase.STRUCT_VALUE -> structValue.toJsonObject()
        Value.KindCase.LIST_VALUE -> listValue.toJsonArray()
        Value.KindCase.KIND_NOT_SET -> JSONObject.NULL
    }
}

fun Struct.toJsonObject(): JSONObject {
    val jsonObject = JSONObject()
    for ((key, value) in fieldsMap) {
        jsonObject.put(key, value.toJsonValue())
    }
    return jsonObject
}

private fun ListValue.toJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    for (value in valuesList) {
        jsonArray.put(value.toJsonValue())
    }
    return jsonArray
}

fun Struct.toJsonString(): String {
    return toJsonObject().toString()
}

/**
 * Strings are wrapped in a Gson JsonPrimitive so they print quoted and escaped. Numbers print as
 * Double text, so 3 gives 3.0.
 */
fun Value.toJsonString(): String {
    return when (val value = toJsonValue()) {
        JSONObject.NULL -> "null"
        is JSONObject -> value.toString()
        is JSONArray -> value.toString()
        is String -> JsonPrimitive(value).toString()
        is Number, is Boolean -> value.toString()
        else -> JsonPrimitive(value.toString()).toString()
    }
}

fun JSONObject.toProtoStruct(): Struct {
    val struct = Struct.newBuilder()
    val keys = keys()
    while (keys.hasNext()) {
        val key = keys.next()
        // opt returns the raw stored value. JSONObject.NULL, nested objects and arrays are all
        // handled by the recursive converter.
        struct.putFields(key, opt(key).toProtoValue())
    }
    return struct.build()
}

private fun JSONArray.toProtoListValue(): ListValue {
    val list = ListValue.newBuilder()
    for (i in 0 until length()) {
        list.addValues(opt(i).toProtoValue())
    }
    return list.build()
}

/**
 * Every Number becomes a double, so longs above 2^53 lose precision: 9007199254740993 is stored as
 * 9007199254740992. Any other type is kept as its toString text.
 */
private fun Any?.toProtoValue(): Value {
    val value = Value.newBuilder()
    when (this) {
        null, JSONObject.NULL -> value.setNullValue(NullValue.NULL_VALUE)
        is Boolean -> value.setBoolValue(this)
        is Number -> value.setNumberValue(toDouble())
        is String -> value.setStringValue(this)
        is JSONObject -> value.setStructValue(toProtoStruct())
        is JSONArray -> value.setListValue(toProtoListValue())
        else -> value.setStringValue(toString())
    }
    return value.build()
}

fun JsonElement?.toProtoValue(): Value {
    val value = Value.newBuilder()
    if (this == null || this is JsonNull) {
        return value.setNullValue(NullValue.NULL_VALUE).build()
    }
    if (this is JsonObject) {
        return value.setStructValue(JSONObject(toString()).toProtoStruct()).build()
    }
    if (this is JsonArray) {
        return value.setListValue(JSONArray(toString()).toProtoListValue()).build()
    }
    // Null, objects and arrays have already returned above, so only a primitive can remain here.
    val primitive = asJsonPrimitive
    return when {
        primitive.isBoolean -> value.setBoolValue(primitive.asBoolean).build()
        primitive.isNumber -> value.setNumberValue(primitive.asDouble).build()
        primitive.isString -> value.setStringValue(primitive.asString).build()
        else -> value.setNullValue(NullValue.NULL_VALUE).build()
    }
}
