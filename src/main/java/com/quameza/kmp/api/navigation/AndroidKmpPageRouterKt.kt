/*
 * Factory that gives callers the Android KmpPageRouter; every call creates a new router instance.
 */
package com.quameza.kmp.api.navigation

fun createKmpPageRouter(): KmpPageRouter {
    return AndroidKmpPageRouter()
}
