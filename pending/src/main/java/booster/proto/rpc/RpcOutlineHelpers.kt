/*
 * Gathers small stateless static helpers used in place of repeated inline sequences: string
 * concatenation into new or caller-owned StringBuilders, descriptor lookups by index in three
 * generated proto files, protobuf varint size sums, and thin wrappers around media3, RecyclerView,
 * AWS region and Kotlin reflection calls. Nothing is kept between calls, and every builder, map or
 * list passed in is changed in place and stays owned by the caller. In every concatenation, a null
 * String? argument is written as the text "null" rather than skipped.
 */
package booster.proto.rpc

import androidx.media3.common.Format
import androidx.media3.common.util.Log
import androidx.media3.extractor.TrackOutput
import androidx.recyclerview.widget.RecyclerView

import booster.agent.manager.BoosterAgentApi
import booster.agent.manager.BoosterAgentManager

import com.amazonaws.regions.Region
import com.google.protobuf.CodedOutputStream

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

import kotlinx.io.Source
import kotlinx.rpc.protobuf.internal.WireDecoderJvm

/**
 * Shared helpers for string building, descriptor lookups and protobuf size arithmetic.
 */
object RpcOutlineHelpers {
    /**
     * Appends c, then first and second joined, and returns the whole builder text, not only the
     * added part; for example builder "x", c ':', "a", null gives "x:anull".
     */
    @JvmStatic
    fun appendCharThenPair(c: Char, first: String?, second: String?, builder: StringBuilder): String {
        builder.append(c)
        builder.append(first + second)
        return builder.toString()
    }

    /**
     * Returns the descriptor of the message type at index in BoosterAgentManager's file
     * descriptor, counted in declaration order; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun agentManagerMessageType(index: Int): Any {
        return BoosterAgentManager.getDescriptor().messageTypes[index]
    }

    @JvmStatic
    fun rpcMessageType(index: Int): Any {
        return Rpc.getDescriptor().messageTypes[index]
    }

    /**
     * Throws NullPointerException on the first null argument, checked in the order first, second,
     * third, and does nothing otherwise.
     */
    @JvmStatic
    fun requireStrings(first: String?, second: String?, third: String?) {
        first!!
        second!!
        third!!
    }

    /**
     * Computes ((a + b) * c + d) * e with silent Int wraparound on overflow; for example 1, 2, 31,
     * 4, 53 gives (3 * 31 + 4) * 53 = 5141.
     */
    @JvmStatic
    fun hashStep5(a: Int, b: Int, c: Int, d: Int, e: Int): Int {
        return ((a + b) * c + d) * e
    }

    /**
     * Adds the varint byte count of value to a, b and c. The count runs from 1 to 10: 300 takes 2
     * bytes and any negative value takes 10. So 1, 1, 3 with 300 gives 7.
     */
    @JvmStatic
    fun uInt64SizePlusThree(a: Int, b: Int, c: Int, value: Long): Int {
        return CodedOutputStream.computeUInt64SizeNoTag(value) + a + b + c
    }

    /**
     * Uses the same varint sum with two addends; for example value 5, a 1, b 2 gives 1 + 1 + 2 =
     * 4.
     */
    @JvmStatic
    fun uInt64SizePlusTwo(value: Long, a: Int, b: Int): Int {
        return CodedOutputStream.computeUInt64SizeNoTag(value) + a + b
    }

    /**
     * Creates the region, adds it to the caller's list and returns that same instance, so the list
     * and the caller share one object.
     */
    @JvmStatic
    fun addRegion(name: String?, domain: String?, list: ArrayList<Region>): Region {
        val region = Region(name, domain)
        list.add(region)
        return region
    }

    @JvmStatic
    fun agentApiMessageType(index: Int): Any {
        return BoosterAgentApi.getDescriptor().messageTypes[index]
    }

    /**
     * Computes (a * b + c) * d with silent wraparound; for example 2, 37, 5, 53 gives 79 * 53 =
     * 4187.
     */
    @JvmStatic
    fun hashStep4(a: Int, b: Int, c: Int, d: Int): Int {
        return (a * b + c) * d
    }

    /**
     * Appends the text that the view's exceptionLabel returns, then returns the full builder
     * content.
     */
    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        builder.append(view.exceptionLabel())
        return builder.toString()
    }

    /**
     * A null message is appended as "null".
     */
    @JvmStatic
    fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    @JvmStatic
    fun concat4(first: String, second: String?, third: String?, fourth: String?): String {
        return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    @JvmStatic
    fun concat5(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
    }

    @JvmStatic
    fun appendPair(first: String?, second: String?, builder: StringBuilder): String {
        builder.append(first + second)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwo(first: String, builder: StringBuilder, second: String?): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }

    @JvmStatic
    fun appendThrowableMessage(e: Throwable, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    /**
     * The number goes after second, not after prefix; for example "id=", 7, "a", "b", "c" gives
     * "id=ab7c". It returns the builder so the caller can keep appending.
     */
    @JvmStatic
    fun buildWithNumber(prefix: String, number: Int, first: String?, second: String?, third: String?): StringBuilder {
        return StringBuilder(prefix).append(first).append(second).append(number).append(third)
    }

    /**
     * LinkedHashMap keeps insertion order and accepts a null key or value.
     */
    @JvmStatic
    fun singleEntryMap(key: String?, value: String?): LinkedHashMap<String?, String?> {
        val map = LinkedHashMap<String?, String?>()
        map.put(key, value)
        return map
    }

    /**
     * Builds a property reference from owner, name, signature and flags, and passes it through the
     * given factory, which returns the KMutableProperty1 to use.
     */
    @JvmStatic
    fun mutableProperty(
        owner: Class<*>,
        name: String?,
        signature: String?,
        flags: Int,
        factory: ReflectionFactory,
    ): KMutableProperty1<*, *> {
        return factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
    }

    /**
     * Throws NullPointerException when checked is null, before any decoder is made; otherwise the
     * new decoder reads from source.
     */
    @JvmStatic
    fun newWireDecoder(checked: Source?, source: Source): WireDecoderJvm {
        checked!!
        return WireDecoderJvm(source)
    }

    /**
     * Mirrors appendCharThenPair, with the char written last and no return value.
     */
    @JvmStatic
    fun appendPairThenChar(c: Char, first: String?, second: String?, builder: StringBuilder) {
        builder.append(first + second)
        builder.append(c)
    }

    /**
     * Puts firstKey, then secondKey; when the two keys are equal, secondValue replaces firstValue.
     */
    @JvmStatic
    fun putTwo(firstValue: Int, map: HashMap<String?, Int>, firstKey: String?, secondValue: Int, secondKey: String?) {
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
    }

    /**
     * Builds a Format from the builder's state at call time and hands it to the track output.
     */
    @JvmStatic
    fun emitFormat(builder: Format.Builder, output: TrackOutput) {
        output.format(builder.build())
    }

    /**
     * Logs prefix followed by suffix at warning level under tag.
     */
    @JvmStatic
    fun logWarning(prefix: String, suffix: String?, tag: String?) {
        Log.w(tag, StringBuilder(prefix).append(suffix).toString())
    }

    @JvmStatic
    fun appendConcat4(first: String?, second: String?, third: String?, fourth: String?, builder: StringBuilder) {
        builder.append(first + second + third + fourth)
    }

    /**
     * The list is rendered by its toString, for example "[1, 2]", or as "null" when it is null.
     */
    @JvmStatic
    fun appendWithList(first: String?, second: String?, list: List<*>?, third: String?, builder: StringBuilder) {
        builder.append(first + second + list + third)
    }

    /**
     * flag is written as "true" or "false".
     */
    @JvmStatic
    fun appendWithBoolean(first: String?, second: String?, flag: Boolean, third: String?, builder: StringBuilder) {
        builder.append(first + second + flag + third)
    }

    /**
     * value is written in decimal; for example "n=", -5, ";" appends "n=-5;".
     */
    @JvmStatic
    fun appendLongBetween(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    /**
     * Appends each part separately, giving the same text as appendConcat4 without building an
     * intermediate String.
     */
    @JvmStatic
    fun appendAll4(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
    }
}
