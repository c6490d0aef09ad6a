/*
 * Gives a Kotlin DSL scope over the protobuf-java builder for BoosterAgentComponent.Toast. Every
 * property and clear call writes through to the wrapped builder, and _build returns the finished
 * message. Each enum field has two views of the same field: level with levelValue, and position
 * with positionValue.
 */
package booster.agent.manager

import booster.agent.common.BoosterAgentCommon

public object ToastKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentComponent.Toast.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentComponent.Toast.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentComponent.Toast = _builder.build()

    public var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    public fun clearId() {
      _builder.clearId()
    }

    public var level: booster.agent.manager.BoosterAgentComponent.ToastLevel
      @JvmName("getLevel")
      get() = _builder.getLevel()
      @JvmName("setLevel")
      set(value) {
        _builder.setLevel(value)
      }
    /**
     * levelValue reads and writes the raw number behind level. It can hold numbers that have no
     * enum constant, and setting it changes what level returns.
     */
    public var levelValue: kotlin.Int
      @JvmName("getLevelValue")
      get() = _builder.getLevelValue()
      @JvmName("setLevelValue")
      set(value) {
        _builder.setLevelValue(value)
      }
    public fun clearLevel() {
      _builder.clearLevel()
    }

    public var message: BoosterAgentCommon.LocaleString
      @JvmName("getMessage")
      get() = _builder.getMessage()
      @JvmName("setMessage")
      set(value) {
        _builder.setMessage(value)
      }
    public fun clearMessage() {
      _builder.clearMessage()
    }
    /**
     * getMessage on an unset field still returns a default instance, so this is the only way here
     * to tell an unset message from one explicitly set to the default.
     */
    public fun hasMessage(): kotlin.Boolean {
      return _builder.hasMessage()
    }

    public var position: booster.agent.manager.BoosterAgentComponent.ToastPosition
      @JvmName("getPosition")
      get() = _builder.getPosition()
      @JvmName("setPosition")
      set(value) {
        _builder.setPosition(value)
      }
    /**
     * positionValue is the raw number behind position and follows the same rules as levelValue.
     */
    public var positionValue: kotlin.Int
      @JvmName("getPositionValue")
      get() = _builder.getPositionValue()
      @JvmName("setPositionValue")
      set(value) {
        _builder.setPositionValue(value)
      }
    public fun clearPosition() {
      _builder.clearPosition()
    }
  }
}
