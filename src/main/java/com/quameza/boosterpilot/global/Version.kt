/*
 * Holds fixed client and agent API versions and a mutable server version.
 */
package com.quameza.boosterpilot.global

object Version {
    const val CLIENT_API_VERSION = 1
    const val AGENT_MANAGER_API_VERSION = 1

    var SERVER_VERSION = 0
}
