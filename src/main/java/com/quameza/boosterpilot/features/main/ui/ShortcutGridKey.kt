/*
 * Maps a grid index to the key that the key function gives for its item.
 */
package com.quameza.boosterpilot.features.main.ui

private class ShortcutGridKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
