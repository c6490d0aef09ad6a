/*
 * Adapts a per-item content-type function to an index-based one by reading the item from the
 * captured list.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

internal class ActionGridItemContentTypeSelector(
    private val contentType: (ActionGridItemUiModel) -> Any?,
    private val items: List<ActionGridItemUiModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
