package booster.agent.manager

/**
 * Creates a new [BoosterAgentManager.SetRobotModeResponse] by applying [block] to a fresh builder.
 *
 * @param block A lambda expression for initializing the message.
 */
@JvmName("-initializesetRobotModeResponse")
public inline fun setRobotModeResponse(block: booster.agent.manager.SetRobotModeResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SetRobotModeResponse =
    booster.agent.manager.SetRobotModeResponseKt.Dsl._create(BoosterAgentManager.SetRobotModeResponse.newBuilder())
        .apply { block() }
        ._build()

/**
 * Returns a copy of this message with the changes made by [block].
 *
 * @param block A lambda expression for initializing the message copy.
 */
public inline fun BoosterAgentManager.SetRobotModeResponse.copy(block: booster.agent.manager.SetRobotModeResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentManager.SetRobotModeResponse =
    booster.agent.manager.SetRobotModeResponseKt.Dsl._create(this.toBuilder())
        .apply { block() }
        ._build()
