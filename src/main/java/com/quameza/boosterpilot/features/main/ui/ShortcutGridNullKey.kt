/*
 * Key function that returns null for any item passed in.
 */
package com.quameza.boosterpilot.features.main.ui

private object ShortcutGridNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
