/*
 * Names three possible outcomes of a fetch: loaded, needing an update, or nothing.
 */
package com.quameza.boosterpilot.features.orchestration.editor

enum class FetchResult {
    LOADED,
    NEED_UPDATE,
    NOTHING
}
