/*
 * Runs a Dsl block on a builder: setAgentResponse starts from a new builder and copy starts from
 * toBuilder() of an existing message, which is left unchanged.
 */
@file:JvmName("SetAgentResponseKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("-initializesetAgentResponse")
public inline fun setAgentResponse(block: SetAgentResponseKt.Dsl.() -> Unit): BoosterAgentManager.SetAgentResponse =
    SetAgentResponseKt.Dsl._create(BoosterAgentManager.SetAgentResponse.newBuilder()).apply { block() }._build()

@kotlin.jvm.JvmSynthetic
public inline fun BoosterAgentManager.SetAgentResponse.copy(block: SetAgentResponseKt.Dsl.() -> Unit): BoosterAgentManager.SetAgentResponse =
    with(toBuilder()) {
        val _dslCopy = SetAgentResponseKt.Dsl._create(this)
        _dslCopy.block()
        _dslCopy._build()
    }
/**
 * Returns null for an unset agent instead of its default.
 */
public inline val BoosterAgentManager.SetAgentResponseOrBuilder.agentOrNull: BoosterAgentManager.AgentInfo?
    get() = if (hasAgent()) agent else null
