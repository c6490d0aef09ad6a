/*
 * Gives a Kotlin DSL over the protobuf-java WebViewComponent builder: each property and function
 * forwards straight to the wrapped builder, and _build finishes by calling build on it.
 */
package booster.agent.manager

public object WebViewComponentKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.agent.manager.BoosterAgentComponent.WebViewComponent.Builder
  ) {
    /**
     * The private constructor plus the published _create let inline builder functions make a Dsl
     * without exposing its construction.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.agent.manager.BoosterAgentComponent.WebViewComponent.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.agent.manager.BoosterAgentComponent.WebViewComponent = _builder.build()

     public var webResource: booster.agent.manager.BoosterAgentComponent.WebResource
      @JvmName("getWebResource")
      get() = _builder.getWebResource()
      @JvmName("setWebResource")
      set(value) {
        _builder.setWebResource(value)
      }
    public fun clearWebResource() {
      _builder.clearWebResource()
    }
    /**
     * @return Whether the webResource field is set.
     */
    public fun hasWebResource(): kotlin.Boolean {
      return _builder.hasWebResource()
    }
  }
}
