package booster.agent.manager

/**
 * Builds a [BoosterAgentComponent.OrchestrationComponent] by applying [block] to a
 * [OrchestrationComponentKt.Dsl] over a new builder.
 *
 * @param block Sets the fields of the new message.
 * @return The built message.
 */
@kotlin.jvm.JvmName("_initializeorchestrationComponent")
public inline fun orchestrationComponent(block: booster.agent.manager.OrchestrationComponentKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentComponent.OrchestrationComponent {
  // Each call starts from a fresh builder, so fields not set in block stay at their defaults.
  val __builder = booster.agent.manager.OrchestrationComponentKt.Dsl._create(builder =
      booster.agent.manager.BoosterAgentComponent.OrchestrationComponent.newBuilder())
  __builder.block()
  return __builder._build()
}

/**
 * Returns a copy of this [BoosterAgentComponent.OrchestrationComponent] with the changes made by
 * [block] applied to a [OrchestrationComponentKt.Dsl] over its builder.
 *
 * @param block Changes the fields of the copy.
 * @return The modified copy.
 */
public inline fun BoosterAgentComponent.OrchestrationComponent.copy(block:
    booster.agent.manager.OrchestrationComponentKt.Dsl.() -> kotlin.Unit):
    booster.agent.manager.BoosterAgentComponent.OrchestrationComponent {
  // Starts from toBuilder(), so the receiver is left unchanged and only the returned message
  // carries block's edits.
  val __builder = booster.agent.manager.OrchestrationComponentKt.Dsl._create(builder =
      this.toBuilder())
  __builder.block()
  return __builder._build()
}

/**
 * null separates an unset field from one set to its default value, which getDefaultStateIcon()
 * alone cannot do.
 */
val BoosterAgentComponent.OrchestrationComponentOrBuilder.defaultStateIconOrNull:
    booster.agent.manager.BoosterAgentComponent.DefaultStateIconComponent?
  /**
   * The `defaultStateIcon` field if it is set, otherwise `null`.
   */
  get() = if (hasDefaultStateIcon()) {
      getDefaultStateIcon()
    }
     else {
      null
    }
