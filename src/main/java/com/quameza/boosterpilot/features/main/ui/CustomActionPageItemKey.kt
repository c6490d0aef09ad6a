/*
 * Builds a key from a list position by passing the index and items[index] to key; an index outside
 * the list throws IndexOutOfBoundsException.
 */
package com.quameza.boosterpilot.features.main.ui

@Suppress("all")
class CustomActionPageItemKey(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<*>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
