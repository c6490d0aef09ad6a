/*
 * Offers the baseComponent builder function and its Dsl for the
 * BoosterAgentComponent.BaseComponent message. The Dsl exposes no properties, so the block can
 * only run code around an empty builder. _create and _build are PublishedApi so the inline
 * functions can reach them.
 */
@file:JvmMultifileClass
@file:JvmName("BaseComponentKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("_initializebaseComponent")
public inline fun baseComponent(block: booster.agent.manager.BaseComponentKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.BaseComponent =
  booster.agent.manager.BaseComponentKt.Dsl._create(booster.agent.manager.BoosterAgentComponent.BaseComponent.newBuilder()).apply { block() }._build()
public object BaseComponentKt {
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentComponent.BaseComponent.Builder,
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentComponent.BaseComponent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentComponent.BaseComponent = _builder.build()
  }
}
