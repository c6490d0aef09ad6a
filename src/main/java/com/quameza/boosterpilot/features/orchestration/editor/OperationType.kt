/*
 * Kinds of editor operation recorded for undo and redo.
 */
package com.quameza.boosterpilot.features.orchestration.editor

enum class OperationType {
    ADD_FRAME,REMOVE_FRAME,SWAP_FRAME,MODIFY_DURATION,MODIFY_POSE,
}
