/*
 * Wraps a BoosterAgentApi.OnInputDialogClickResponse.Builder in a Kotlin DSL whose result
 * property, clearResult and hasResult forward straight to that builder. A Dsl is only made through
 * _create and is finished with _build.
 */
package booster.agent.manager

public object OnInputDialogClickResponseKt {
  public class Dsl private constructor(
    private val _builder: BoosterAgentApi.OnInputDialogClickResponse.Builder,
  ) {
    public var result: BoosterAgentComponent.UiActionResult
      get() = _builder.getResult()
      set(`value`) {
        _builder.setResult(value)
      }

    public fun clearResult() {
      _builder.clearResult()
    }

    public fun hasResult(): kotlin.Boolean = _builder.hasResult()

    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentApi.OnInputDialogClickResponse = _builder.build()

    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentApi.OnInputDialogClickResponse.Builder):
          Dsl = Dsl(builder)
    }
  }
}
