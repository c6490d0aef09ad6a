/*
 * Lists the stages a Version can carry, each with an Int value that rises from ALPHA (0) to
 * RELEASE (3), with UNKNOWN at -1.
 */
package com.quameza.boosterpilot.utils.common

enum class VersionType(val value: Int) {
    UNKNOWN(-1),
    ALPHA(0),
    BETA(1),
    RELEASE_CANDIDATE(2),
    RELEASE(3)
}
