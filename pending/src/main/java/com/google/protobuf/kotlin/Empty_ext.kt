/*
 * Builds an Empty by running the caller's lambda on a new internal instance and checking it before
 * returning it, while copy hands its lambda to the internal copy logic.
 */
package com.google.protobuf.kotlin

@kotlin.Suppress("NOTHING_TO_INLINE")
inline operator fun Empty.Companion.invoke(body: Empty.Builder.() -> Unit): Empty {
    val internal = EmptyInternal()
    internal.body()
    // The check runs after the lambda, so it sees every value the lambda set.
    checkRequiredFields(internal)
    return internal
}
internal inline fun Empty.copy(body: Empty.Builder.() -> Unit = {}): Empty =
    asInternal().copyInternal(body)
