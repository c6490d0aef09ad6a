/*
 * Formats a seconds value as text with at most one decimal digit and an "s" suffix, and returns it
 * with a width measured once up front with the given paint. Widths are looked up only by string
 * length, each taken from a string of zeros of that length, so any label of the same length gets
 * the same width.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import android.graphics.Paint

class TextWidthHelper(paint: Paint) {
    private val textWidthDotCache = HashMap<Int, Float>()
    private val textWidthCache = HashMap<Int, Float>()

    private val dataWithDot = listOf("0.0s", "00.0s", "000.0s", "0000.0s", "00000.0s", "000000.0s")
    private val dataWithOutDot = listOf("0s", "00s", "000s", "0000s", "00000s", "000000s")

    /**
     * Covers lengths 4 to 9 with a dot and 2 to 7 without.
     */
    init {
        dataWithDot.forEach {
            val length = paint.measureText(it)
            textWidthDotCache[it.length] = length
        }
        dataWithOutDot.forEach {
            val length = paint.measureText(it)
            textWidthCache[it.length] = length
        }
    }

    /**
     * A length outside the measured set returns a width of 0.
     */
    fun getStringAndWidth(data: Float): Pair<String, Float> {
        val intPart = data.toInt()
        // The tenths digit is truncated, not rounded: 3.25 gives 32 % 10 = 2, so "3.2s" with the
        // width of "0.0s", while 7.0 gives "7s" with the width of "0s".
        val floatPart = (data * 10).toInt() % 10
        if (floatPart != 0){
            val string =  "${intPart}.${floatPart}s"
            return string to (textWidthDotCache[string.length] ?: 0F)
        }else{
            val string =  "${intPart}s"
            return string to (textWidthCache[string.length] ?: 0F)
        }
    }

     /**
      * Produces the same text as getStringAndWidth, without the width.
      */
     fun Float.toStringWithLimit() : String {
        val intPart = this.toInt()
        val floatPart = (this * 10).toInt() % 10
        return if (floatPart != 0)
            "${intPart}.${floatPart}s"
        else
            "${intPart}s"
    }

}
