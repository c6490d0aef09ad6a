package com.quameza.kmp.internal.feature.skill

// Orders items by creation time, newest first.
class SkillViewModelAddInstalledCloudSkillComparator() : Comparator<SkillActionUiItem> {
    override fun compare(a: SkillActionUiItem, b: SkillActionUiItem): Int {
        // Arguments are swapped, so a later createdAt sorts first.
        return kotlin.comparisons.compareValues(b.summary.createdAt,a.summary.createdAt)
    }
}
