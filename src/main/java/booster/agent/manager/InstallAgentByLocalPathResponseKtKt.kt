/*
 * Offers Kotlin entry points for the message: building from scratch, copying with changes, and
 * reading agent as null when unset. Both builder functions go through
 * InstallAgentByLocalPathResponseKt.Dsl.
 */
package booster.agent.manager

import booster.agent.manager.BoosterAgentManager.AgentInfo
import booster.agent.manager.BoosterAgentManager.InstallAgentByLocalPathResponse
import booster.agent.manager.BoosterAgentManager.InstallAgentByLocalPathResponseOrBuilder

@kotlin.jvm.JvmName("_initializeinstallAgentByLocalPathResponse")
public inline fun installAgentByLocalPathResponse(block: InstallAgentByLocalPathResponseKt.Dsl.() -> kotlin.Unit):
        InstallAgentByLocalPathResponse {
  val builder = `InstallAgentByLocalPathResponse`.newBuilder()
  // Runs block on a new builder and then builds, so fields the block leaves alone stay unset.
  return InstallAgentByLocalPathResponseKt.Dsl._create(builder).apply { block() }._build()
}
/**
 * Returns a copy of this message modified to the specified fields.
 */
public inline fun `InstallAgentByLocalPathResponse`.copy(block: InstallAgentByLocalPathResponseKt.Dsl.() -> kotlin.Unit):
        `InstallAgentByLocalPathResponse` = InstallAgentByLocalPathResponseKt.Dsl._create(this.toBuilder()).apply {
        // Starts from toBuilder(), so fields the block does not touch keep this message's values.
        block() }._build()
/**
 * `agent: AgentInfo`
 */
public val `InstallAgentByLocalPathResponseOrBuilder`.`agentOrNull`:
        AgentInfo?
  get() = if (hasAgent()) getAgent() else null
