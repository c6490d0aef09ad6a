package com.google.protobuf.kotlin

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun DoubleValue.Companion.invoke(
    body: DoubleValue.Builder.() -> kotlin.Unit
): DoubleValue {
    // The internal class serves as both builder and result, so the block writes straight into the
    // message returned below.
    val builder = DoubleValueInternal()
    builder.body()
    // Runs after the block so fields set anywhere inside it count; checking earlier would see only
    // defaults.
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    // Returned as is, without a copy.
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun DoubleValue.copy(
    body: DoubleValue.Builder.() -> kotlin.Unit = {}
): DoubleValue {
    // With the default empty block this gives an unchanged copy; the cast restores the public
    // type.
    return (this.asInternal().copyInternal(body) as DoubleValue)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun FloatValue.Companion.invoke(
    body: FloatValue.Builder.() -> kotlin.Unit
): FloatValue {
    // Built and checked as in the DoubleValue builder.
    val builder = FloatValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun FloatValue.copy(
    body: FloatValue.Builder.() -> kotlin.Unit = {}
): FloatValue {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as FloatValue)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun Int64Value.Companion.invoke(
    body: Int64Value.Builder.() -> kotlin.Unit
): Int64Value {
    // Built and checked as in the DoubleValue builder.
    val builder = Int64ValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun Int64Value.copy(
    body: Int64Value.Builder.() -> kotlin.Unit = {}
): Int64Value {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as Int64Value)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun UInt64Value.Companion.invoke(
    body: UInt64Value.Builder.() -> kotlin.Unit
): UInt64Value {
    // Built and checked as in the DoubleValue builder.
    val builder = UInt64ValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun UInt64Value.copy(
    body: UInt64Value.Builder.() -> kotlin.Unit = {}
): UInt64Value {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as UInt64Value)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun Int32Value.Companion.invoke(
    body: Int32Value.Builder.() -> kotlin.Unit
): Int32Value {
    // Built and checked as in the DoubleValue builder.
    val builder = Int32ValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun Int32Value.copy(
    body: Int32Value.Builder.() -> kotlin.Unit = {}
): Int32Value {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as Int32Value)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun UInt32Value.Companion.invoke(
    body: UInt32Value.Builder.() -> kotlin.Unit
): UInt32Value {
    // Built and checked as in the DoubleValue builder.
    val builder = UInt32ValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun UInt32Value.copy(
    body: UInt32Value.Builder.() -> kotlin.Unit = {}
): UInt32Value {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as UInt32Value)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun BoolValue.Companion.invoke(
    body: BoolValue.Builder.() -> kotlin.Unit
): BoolValue {
    // Built and checked as in the DoubleValue builder.
    val builder = BoolValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun BoolValue.copy(
    body: BoolValue.Builder.() -> kotlin.Unit = {}
): BoolValue {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as BoolValue)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun StringValue.Companion.invoke(
    body: StringValue.Builder.() -> kotlin.Unit
): StringValue {
    // Built and checked as in the DoubleValue builder.
    val builder = StringValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun StringValue.copy(
    body: StringValue.Builder.() -> kotlin.Unit = {}
): StringValue {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as StringValue)
}

/**
 * A constructor-like method for building type-safe Protocol Buffer messages.
 */
operator fun BytesValue.Companion.invoke(
    body: BytesValue.Builder.() -> kotlin.Unit
): BytesValue {
    // Built and checked as in the DoubleValue builder.
    val builder = BytesValueInternal()
    builder.body()
    com.google.protobuf.kotlin.checkRequiredFields(builder)
    return builder
}

/**
 * Returns a copy of this message with the changes from the provided block applied.
 */
fun BytesValue.copy(
    body: BytesValue.Builder.() -> kotlin.Unit = {}
): BytesValue {
    // Same as DoubleValue.copy.
    return (this.asInternal().copyInternal(body) as BytesValue)
}
