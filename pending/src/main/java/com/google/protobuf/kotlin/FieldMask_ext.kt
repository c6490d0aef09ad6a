/*
 * Builds a FieldMask from a builder block, checking required fields afterward, or copies an
 * existing one through a block.
 */
package com.google.protobuf.kotlin

@Suppress("UNUSED_PARAMETER")
public inline operator fun FieldMask.Companion.invoke(body: FieldMask.Builder.() -> Unit): FieldMask {
    return FieldMaskInternal().apply(body).also {
        checkRequiredFields(it)
    }
}

public inline fun FieldMask.copy(body: FieldMask.Builder.() -> Unit = {}): FieldMask {
    return asInternal(this).copyInternal(body)
}
