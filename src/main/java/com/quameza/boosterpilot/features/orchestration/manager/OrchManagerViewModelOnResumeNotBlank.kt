/*
 * Reports whether a string contains any non-whitespace character; for example, " x " gives true.
 */
package com.quameza.boosterpilot.features.orchestration.manager

internal suspend fun isNotBlankOnResume(str: String): Boolean {
    return !str.isBlank()
}
