/*
 * Wraps the Java protobuf builder for GetAgentResourceResponse in a Kotlin DSL.
 * getAgentResourceResponse starts from a new builder, while copy starts from toBuilder of an
 * existing message, so fields the block does not touch keep their old values. Both wrap the
 * builder in Dsl via _create, run the block on it and call _build. Dsl's constructor is private,
 * so _create is the only way to get a Dsl, and @PublishedApi lets the inline functions call it
 * from callers' code.
 */
package booster.agent.manager

@kotlin.OptIn(
  com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
)
/**
 * A hyphen is legal in a JVM method name but not in a Java identifier, so Java code cannot call
 * this function by name.
 */
@kotlin.jvm.JvmName("-initializegetAgentResourceResponse")
inline fun getAgentResourceResponse(block: booster.agent.manager.GetAgentResourceResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse =
  booster.agent.manager.GetAgentResourceResponseKt.Dsl._create(booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `booster.agent.manager.GetAgentResourceResponse`
 */
object GetAgentResourceResponseKt {
  @kotlin.OptIn(
    com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class,
  )
  // As a DslMarker, this annotation stops nested DSL blocks from implicitly using an outer Dsl
  // receiver.
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse = _builder.build()

    /**
     * The property has no storage of its own; every read and write goes straight to the wrapped
     * builder.
     */
    var resourceContent: com.google.protobuf.ByteString
      @JvmName("getResourceContent")
      get() = _builder.getResourceContent()
      @JvmName("setResourceContent")
      set(value) {
        _builder.setResourceContent(value)
      }
    /**
     * The field goes back to the builder's default value, not to the value of the message that
     * copy started from.
     */
    fun clearResourceContent() {
      _builder.clearResourceContent()
    }
  }
}
@kotlin.jvm.JvmSynthetic
inline fun booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse.copy(block: booster.agent.manager.GetAgentResourceResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.GetAgentResourceResponse =
  booster.agent.manager.GetAgentResourceResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
