/*
 * Returns the minor part of a version string as an Int: -1 for null input, and 0 when fromString
 * rejects the string.
 */
@file:JvmName("VersionKt")

package com.quameza.boosterpilot.utils.common

fun String?.findMinorVersion(): Int {
    if (this == null) return -1
    val version = Version.fromString(this)
    return version?.minor?.toInt() ?: 0
}
