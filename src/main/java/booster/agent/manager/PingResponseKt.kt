/*
 * Wraps a protobuf-java PingResponse.Builder in a Kotlin DSL whose result property and clearResult
 * forward straight to the builder. _create and _build are PublishedApi so the public inline
 * builder functions can reach them.
 */
package booster.agent.manager

public object PingResponseKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentManager.PingResponse.Builder
  ) {
    public companion object {
      @kotlin.Suppress("UNUSED")
      @kotlin.PublishedApi
      internal fun `_create`(builder: BoosterAgentManager.PingResponse.Builder): Dsl = Dsl(builder)
    }

    @kotlin.Suppress("UNUSED")
    @kotlin.PublishedApi
    internal fun `_build`(): BoosterAgentManager.PingResponse = _builder.build()

    public var result: String
      @JvmName("getResult")
      get() = _builder.getResult()
      @JvmName("setResult")
      set(value) {
        _builder.setResult(value)
      }

    @JvmName("clearResult")
    public fun clearResult() {
      _builder.clearResult()
    }
  }
}
