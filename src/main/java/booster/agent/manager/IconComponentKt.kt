/*
 * Builds IconComponent messages through a Kotlin DSL: iconComponent starts from a fresh builder,
 * wraps it in Dsl, runs the caller's block against it and returns the built message. Dsl keeps no
 * field values of its own; every property reads from and writes to the one wrapped builder.
 */
@file:JvmName("IconComponentKtKt")
@file:JvmMultifileClass

package booster.agent.manager

@kotlin.jvm.JvmName("-initializeiconComponent")
public inline fun iconComponent(block: booster.agent.manager.IconComponentKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentComponent.IconComponent =
  booster.agent.manager.IconComponentKt.Dsl._create(booster.agent.manager.BoosterAgentComponent.IconComponent.newBuilder()).apply { block() }._build()
public object IconComponentKt {
  // The constructor is private, so a Dsl is made only through _create, which is published so that
  // the inline iconComponent and copy functions can call it from outside this object.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentComponent.IconComponent.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentComponent.IconComponent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentComponent.IconComponent = _builder.build()

    public var iconResourcePath: kotlin.String
      @JvmName("getIconResourcePath")
      get() = _builder.getIconResourcePath()
      @JvmName("setIconResourcePath")
      set(value) {
        _builder.setIconResourcePath(value)
      }
    /**
     * Resets the path on the builder to its cleared state instead of assigning it a value.
     */
    public fun clearIconResourcePath() {
      _builder.clearIconResourcePath()
    }

    public var showVipTag: kotlin.Boolean
      @JvmName("getShowVipTag")
      get() = _builder.getShowVipTag()
      @JvmName("setShowVipTag")
      set(value) {
        _builder.setShowVipTag(value)
      }
    /**
     * Resets the flag on the builder the same way, rather than setting it to false.
     */
    public fun clearShowVipTag() {
      _builder.clearShowVipTag()
    }
  }
}
