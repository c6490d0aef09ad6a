/*
 * Kotlin DSL over the Java protobuf builder for BoosterAgentCommon.LocaleString. localeString
 * creates a new builder, runs the block against a Dsl that wraps it, then builds the message. Each
 * Dsl property reads and writes the builder directly, and the clear functions reset that field on
 * it.
 */
package booster.agent.common

@kotlin.jvm.JvmName("-initializelocaleString")
inline fun localeString(block: LocaleStringKt.Dsl.() -> kotlin.Unit): booster.agent.common.BoosterAgentCommon.LocaleString =
  booster.agent.common.LocaleStringKt.Dsl._create(booster.agent.common.BoosterAgentCommon.LocaleString.newBuilder()).apply { block() }._build()
object LocaleStringKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: booster.agent.common.BoosterAgentCommon.LocaleString.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.common.BoosterAgentCommon.LocaleString.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.common.BoosterAgentCommon.LocaleString = _builder.build()

    var en: kotlin.String
      @JvmName("getEn")
      get() = _builder.getEn()
      @JvmName("setEn")
      set(value) {
        _builder.setEn(value)
      }
    fun clearEn() {
      _builder.clearEn()
    }

    var zh: kotlin.String
      @JvmName("getZh")
      get() = _builder.getZh()
      @JvmName("setZh")
      set(value) {
        _builder.setZh(value)
      }
    fun clearZh() {
      _builder.clearZh()
    }
  }
}
