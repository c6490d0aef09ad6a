/*
 * Item function that returns null for any item and ignores its argument.
 */
package com.quameza.boosterpilot.ui.component.maincontrol

@Suppress("UNUSED_PARAMETER")
internal object ActionGridItemNullKey : (ActionGridItemUiModel) -> Any? {
    override fun invoke(item: ActionGridItemUiModel): Any? = null
}
