/*
 * Kotlin DSL over the protobuf-java builder for BoosterAgentManager.StartAgentRequest. Dsl wraps a
 * builder: its id and debug properties read and write straight through to that builder, and _build
 * produces the immutable message. The copy extension starts from toBuilder() of an existing
 * message and then runs the block, so fields the block leaves alone keep their values. The
 * file-level JvmName and JvmMultifileClass merge these functions into one facade class with
 * startAgentRequest.
 */
@file:JvmName("StartAgentRequestKtKt")
@file:JvmMultifileClass

package booster.agent.manager

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
@com.google.protobuf.kotlin.ProtoDslMarker
@kotlin.Suppress("RESERVED_NAME_IN_FIELD")
object StartAgentRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
      private val _builder: booster.agent.manager.BoosterAgentManager.StartAgentRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentManager.StartAgentRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentManager.StartAgentRequest = _builder.build()

    var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    /**
     * Resets the builder's field to its proto default, so getId then reads the empty string.
     */
    fun clearId() {
      _builder.clearId()
    }

    var debug: kotlin.Boolean
      @JvmName("getDebug")
      get() = _builder.getDebug()
      @JvmName("setDebug")
      set(value) {
        _builder.setDebug(value)
      }
    fun clearDebug() {
      _builder.clearDebug()
    }
  }
}
inline fun booster.agent.manager.BoosterAgentManager.StartAgentRequest.copy(block: booster.agent.manager.StartAgentRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.StartAgentRequest =
  booster.agent.manager.StartAgentRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
