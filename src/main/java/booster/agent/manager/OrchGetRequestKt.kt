/*
 * Wraps a protobuf-java OrchGetRequest builder so Kotlin code can read, set, clear and test orchId
 * as a property. The private constructor means a Dsl is obtained only through _create, and _build
 * finishes the wrapped builder.
 */
package booster.agent.manager

public object OrchGetRequestKt {

  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OrchGetRequest.Builder,
  ) {

    public companion object {

      public fun _create(builder: BoosterAgentApi.OrchGetRequest.Builder): Dsl = Dsl(builder)
    }

    public fun _build(): BoosterAgentApi.OrchGetRequest = _builder.build()

    public var orchId: kotlin.String
      @JvmName("getOrchId")
      get() = _builder.orchId
      @JvmName("setOrchId")
      set(value) {
        _builder.setOrchId(value)
      }

    public fun clearOrchId() {
      _builder.clearOrchId()
    }

    /**
     * Reports presence rather than value, so it separates a cleared orchId from one that was
     * explicitly set.
     */
    public fun hasOrchId(): kotlin.Boolean = _builder.hasOrchId()
  }
}
