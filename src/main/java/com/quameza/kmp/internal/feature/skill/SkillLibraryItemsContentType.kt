/*
 * Maps a grid index to a content type by applying contentType to items[index].
 */
package com.quameza.kmp.internal.feature.skill

class SkillLibraryItemsContentType(
    private val contentType: (SkillActionUiItem) -> Any?,
    private val items: List<SkillActionUiItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
