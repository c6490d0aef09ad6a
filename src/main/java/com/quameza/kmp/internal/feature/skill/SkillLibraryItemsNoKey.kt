/*
 * Ignores its argument and returns null for every input.
 */
package com.quameza.kmp.internal.feature.skill

object SkillLibraryItemsNoKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
