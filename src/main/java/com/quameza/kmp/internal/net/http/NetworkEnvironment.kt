/*
 * Names the two backend environments: a test one and production.
 */
package com.quameza.kmp.internal.net.http

enum class NetworkEnvironment {
    TEST,
    PRODUCTION
}
