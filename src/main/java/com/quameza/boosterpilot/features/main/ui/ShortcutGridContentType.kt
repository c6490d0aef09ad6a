/*
 * Maps a grid index to the content type of its item. An index outside items throws.
 */
package com.quameza.boosterpilot.features.main.ui

private class ShortcutGridContentType<T>(
    private val contentType: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int) = contentType(items[index])
}
