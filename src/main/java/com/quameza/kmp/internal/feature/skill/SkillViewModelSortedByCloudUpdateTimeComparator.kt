/*
 * Sorts skill items newest first by their cloud skill's update time, or its creation time when the
 * update time is blank.
 */
package com.quameza.kmp.internal.feature.skill

import java.util.Comparator

internal class SortedByCloudUpdateTimeComparator : Comparator<SkillActionUiItem> {
    override fun compare(a: SkillActionUiItem, b: SkillActionUiItem): Int {
        val aTime = a.cloudSkill?.updatedAt?.ifBlank { null } ?: a.cloudSkill?.createdAt ?: ""
        val bTime = b.cloudSkill?.updatedAt?.ifBlank { null } ?: b.cloudSkill?.createdAt ?: ""
        // Comparing b to a sorts in descending order, so items with no cloud time (an empty
        // string) go last.
        return bTime.compareTo(aTime)
    }
}
