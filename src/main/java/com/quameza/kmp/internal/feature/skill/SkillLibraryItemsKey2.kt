/*
 * Maps a grid index to a stable key through key(items[index]), and out-of-range indices throw.
 */
package com.quameza.kmp.internal.feature.skill

class SkillLibraryItemsKey2(
    private val key: (SkillActionUiItem) -> Any,
    private val items: List<SkillActionUiItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
