/*
 * Carries out the shared navigator by starting Android activities from the host's context. One
 * method opens the orchestration editor for an edited skill, and the other opens the robot main
 * control screen.
 */
package com.quameza.boosterpilot.kmp

import android.content.Intent
import com.quameza.boosterpilot.features.main.robotcontrol.RobotMainControlActivity
import com.quameza.boosterpilot.features.orchestration.editor.OrchEditorActivity
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.boosterpilot.utils.log.BLog
import com.quameza.kmp.api.feature.skill.data.model.EditedSkill
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService

class AndroidNavigatorService : NavigatorService {
    override fun openOrchEditor(host: KmpNavigationHost, editedSkill: EditedSkill) {
        BLog.e(
            TAG, "openOrchEditor " +
                    "host = $host, editedSkill = $editedSkill"
        )

        // The extras carry the skill's identifiers, its local or cloud origin and its cloud
        // version. EXTRA_GET_ORCH is set to true on every call.
        val intent = Intent(host.context, OrchEditorActivity::class.java)
        intent.putExtra(OrchConst.EXTRA_ORCH_ID, editedSkill.skillId)
        intent.putExtra(OrchConst.EXTRA_SKILL_ID, editedSkill.skillId)
        intent.putExtra(OrchConst.EXTRA_AGENT_ID, editedSkill.agentId)
        intent.putExtra(OrchConst.EXTRA_IS_LOCAL_SKILL, editedSkill.isLocalSkill)
        intent.putExtra(OrchConst.EXTRA_CLOUD_SKILL_ID, editedSkill.cloudSkillId)
        intent.putExtra(OrchConst.EXTRA_CLOUD_SKILL_VERSION, editedSkill.cloudSkillVersion)
        intent.putExtra(OrchConst.EXTRA_GET_ORCH, true)
        host.context.startActivity(intent)
    }

    /**
     * Starts the screen with no extras, so it opens in its default state.
     */
    override fun openRobotMainPage(host: KmpNavigationHost) {
        val intent = Intent(host.context, RobotMainControlActivity::class.java)
        host.context.startActivity(intent)
    }

    companion object {
        private const val TAG = "AndroidNavigatorService"
    }
}
