/*
 * Adapts a per-item key function to an index-based one. The index must lie within the captured
 * list.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

internal class ActionGridItemKeySelector(
    private val key: (ActionGridItemUiModel) -> Any,
    private val items: List<ActionGridItemUiModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
