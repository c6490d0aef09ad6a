/*
 * Hosts the skill library route by decoding the JSON argument string into page args and rendering
 * the skill library screen with the host and navigator.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.runtime.Composable
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.internal.navigation.KmpBaseActivity
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.navigation.KmpPageRoute
import kotlinx.serialization.json.Json

/** 技能展示页 Activity。 */
class SkillLibraryActivity : KmpBaseActivity() {
    /** 绑定页面路由。 */
    override val route = KmpPageRoute.SKILL_LIBRARY

    /** 解析业务入参并渲染技能展示页。 */
    @Composable
    override fun pageContent(host: KmpNavigationHost, argsJson: String, navigator: KmpPageNavigator) {
        // Absent keys take their defaults (MyRobot, Library, null agentId), while malformed JSON
        // or unknown keys throw.
        SkillLibraryScreen(
            host = host,
            navigator = navigator,
            args = Json.decodeFromString<SkillLibraryPageArgs>(argsJson),
        )
    }
}
