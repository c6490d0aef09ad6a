/*
 * Declares two navigation calls that each take a KmpNavigationHost; the editor call also takes the
 * EditedSkill to open.
 */
package com.quameza.kmp.dependency

import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.annotation.AppService

@AppService
interface NavigatorService {
    /**
     * 启动 编辑机器人编排模式
     */
    fun openOrchEditor(kmpNavigationHost: KmpNavigationHost, editedSkill: EditedSkill)

    fun openRobotMainPage(kmpNavigationHost: KmpNavigationHost)
}
