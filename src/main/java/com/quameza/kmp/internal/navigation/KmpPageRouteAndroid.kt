/*
 * Maps each page route to the Activity class that hosts it; because the when is exhaustive, a new
 * enum constant fails to compile until it gets an Activity here.
 */
package com.quameza.kmp.internal.navigation

import com.quameza.kmp.internal.feature.skill.SkillLibraryActivity
import com.quameza.kmp.internal.feature.store.AgentDetailActivity
import com.quameza.kmp.internal.feature.store.AgentStoreActivity

fun KmpPageRoute.activityClass(): Class<out KmpBaseActivity> = when (this) {
    KmpPageRoute.AGENT_STORE -> AgentStoreActivity::class.java
    KmpPageRoute.AGENT_DETAIL -> AgentDetailActivity::class.java
    KmpPageRoute.SKILL_LIBRARY -> SkillLibraryActivity::class.java
}
