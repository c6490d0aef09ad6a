/*
 * Private two-valued marker that tells left from right in shortcut selection.
 */
package com.quameza.boosterpilot.features.orchestration.manager

private enum class ShortcutSelectionSide {
    Left,
    Right
}
