/*
 * Wraps a BoosterAgentApi.TeachingStartResponse builder in a small DSL whose success property
 * reads and writes that builder directly, and _build returns the built message.
 */
package booster.agent.manager

public object TeachingStartResponseKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.TeachingStartResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline functions call this internal factory.
       */
      @PublishedApi
      internal fun _create(builder: BoosterAgentApi.TeachingStartResponse.Builder): Dsl =
          Dsl(builder)
    }

    public fun _build(): BoosterAgentApi.TeachingStartResponse =
        _builder.build()

    public var success: Boolean
      get() = _builder.getSuccess()
      set(value) {
        _builder.setSuccess(value)
      }

    public fun clearSuccess() {
      _builder.clearSuccess()
    }
  }
}
