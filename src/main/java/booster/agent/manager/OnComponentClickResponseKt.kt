/*
 * Offers a Kotlin builder block for the BoosterAgentApi.OnComponentClickResponse message.
 * onComponentClickResponse starts from newBuilder() and copy starts from toBuilder(). Each wraps
 * that builder in Dsl, runs the caller's block, then calls _build. Dsl forwards every read and
 * write of result to that builder. resultOrNull gives null when hasResult() is false instead of
 * the builder's default value.
 */
package booster.agent.manager

/**
 * Protobuf type `booster.agent.manager.OnComponentClickResponse`
 */
@kotlin.jvm.JvmName("-initializeonComponentClickResponse")
public inline fun onComponentClickResponse(block: booster.agent.manager.OnComponentClickResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OnComponentClickResponse =
  booster.agent.manager.OnComponentClickResponseKt.Dsl._create(booster.agent.manager.BoosterAgentApi.OnComponentClickResponse.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `booster.agent.manager.OnComponentClickResponse`
 */
public object OnComponentClickResponseKt {
  // The constructor is private, so a Dsl is made only through _create and always wraps a builder
  // supplied by the caller.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentApi.OnComponentClickResponse.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentApi.OnComponentClickResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Produces the message from the builder's current state once the block has run.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentApi.OnComponentClickResponse = _builder.build()

    public var result: booster.agent.manager.BoosterAgentComponent.UiActionResult
      @JvmName("getResult")
      get() = _builder.getResult()
      @JvmName("setResult")
      set(value) {
        _builder.setResult(value)
      }
    public fun clearResult() {
      _builder.clearResult()
    }
    /**
     * @return Whether the result field is set.
     */
    public fun hasResult(): kotlin.Boolean {
      return _builder.hasResult()
    }
  }
}
/**
 * Starts from toBuilder(), so fields the block leaves alone keep their values from this message.
 */
public inline fun booster.agent.manager.BoosterAgentApi.OnComponentClickResponse.copy(block: booster.agent.manager.OnComponentClickResponseKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentApi.OnComponentClickResponse =
  booster.agent.manager.OnComponentClickResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Calls getResult() only when hasResult() is true, so an unset field reads as null.
 */
public val booster.agent.manager.BoosterAgentApi.OnComponentClickResponseOrBuilder.resultOrNull: booster.agent.manager.BoosterAgentComponent.UiActionResult?
  get() = if (hasResult()) getResult() else null
