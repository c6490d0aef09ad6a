/*
 * Builds Struct, Value and ListValue messages from a builder lambda. Each invoke makes the
 * matching internal object, runs the body on it as a Builder, checks required fields, then returns
 * that same object cast to the message type. Each copy passes the body to copyInternal on the
 * internal form.
 */
package com.google.protobuf.kotlin

public inline operator fun Struct.Companion.invoke(body: Struct.Builder.() -> Unit): Struct {
    val builder = StructInternal()
    body.invoke(builder)
    // The check runs only after the body, so fields set inside the lambda count toward it.
    builder.checkRequiredFields()
    // No separate message is built; the filled builder itself is returned.
    return builder as Struct
}

/**
 * The default empty body lets copy() be called without a lambda.
 */
public inline fun Struct.copy(body: Struct.Builder.() -> Unit = {}): Struct {
    return asInternal().copyInternal(body) as Struct
}

public inline operator fun Value.Companion.invoke(body: Value.Builder.() -> Unit): Value {
    val builder = ValueInternal()
    body.invoke(builder)
    builder.checkRequiredFields()
    return builder as Value
}

public inline fun Value.copy(body: Value.Builder.() -> Unit = {}): Value {
    return asInternal().copyInternal(body) as Value
}

public inline operator fun ListValue.Companion.invoke(body: ListValue.Builder.() -> Unit): ListValue {
    val builder = ListValueInternal()
    body.invoke(builder)
    builder.checkRequiredFields()
    return builder as ListValue
}

public inline fun ListValue.copy(body: ListValue.Builder.() -> Unit = {}): ListValue {
    return asInternal().copyInternal(body) as ListValue
}
