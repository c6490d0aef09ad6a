/*
 * Acts as a no-argument function bound to an activity, forwarding each call to
 * openAgentSkillLibrary on the receiver cast to RobotMainControlActivity.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

internal class OpenAgentSkillLibraryFunction(
    receiver: Any?
) : kotlin.jvm.internal.FunctionReferenceImpl(
    0,
    0,
    RobotMainControlActivity::class.java,
    receiver,
    "openAgentSkillLibrary",
    "openAgentSkillLibrary()V",
), kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        (receiver as RobotMainControlActivity).openAgentSkillLibrary()
    }
}
