/*
 * Provides a Kotlin DSL over the protobuf-java builder of BoosterAgentApi.OrchCreateRequest. A Dsl
 * can be made only through _create and finished only through _build, which the inline builders in
 * the companion file call. Every property and clear method forwards straight to the wrapped
 * builder, so the DSL holds no state of its own. Only name and iconContent expose has checks.
 */
package booster.agent.manager

import com.google.protobuf.ByteString

/**
 * Protobuf type `booster.agent.manager.OrchCreateRequest`
 */
public object OrchCreateRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchCreateRequest.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.OrchCreateRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.OrchCreateRequest = _builder.build()

    /**
     * Each read and write goes to the builder, so reading after setting returns the builder's
     * current value.
     */
    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }

    public fun clearName() {
      _builder.clearName()
    }
    /**
     * @return Whether the name field is set.
     */
    public fun hasName(): kotlin.Boolean {
      return _builder.hasName()
    }

    /**
     * id and activated offer no has check, so through this DSL an unset value and an explicitly
     * set default cannot be told apart.
     */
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

    public var activated: kotlin.Boolean
      @JvmName("getActivated")
      get() = _builder.getActivated()
      @JvmName("setActivated")
      set(value) {
        _builder.setActivated(value)
      }
    public fun clearActivated() {
      _builder.clearActivated()
    }

    public var iconContent: com.google.protobuf.ByteString
      @JvmName("getIconContent")
      get() = _builder.getIconContent()
      @JvmName("setIconContent")
      set(value) {
        _builder.setIconContent(value)
      }
    public fun clearIconContent() {
      _builder.clearIconContent()
    }
    /**
     * @return Whether the iconContent field is set.
     */
    public fun hasIconContent(): kotlin.Boolean {
      return _builder.hasIconContent()
    }
  }
}
