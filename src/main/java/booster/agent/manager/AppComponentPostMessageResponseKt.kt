/*
 * Offers a Kotlin builder DSL over the protobuf-java AppComponentPostMessageResponse builder. The
 * top-level function opens a new builder, wraps it in Dsl, runs the caller's block and builds the
 * message. Dsl properties and has/clear methods pass straight to that builder. The shared JvmName
 * with JvmMultifileClass merges these top-level functions with the copy helpers into one facade
 * class.
 */
@file:kotlin.jvm.JvmName("AppComponentPostMessageResponseKtKt")
@file:kotlin.jvm.JvmMultifileClass

package booster.agent.manager

/**
 * The hyphen makes this JVM name invalid in Java source, so only Kotlin calls it.
 */
@kotlin.jvm.JvmName("-initializeappComponentPostMessageResponse")
public inline fun appComponentPostMessageResponse(block: AppComponentPostMessageResponseKt.Dsl.() -> kotlin.Unit):
    BoosterAgentComponent.AppComponentPostMessageResponse = AppComponentPostMessageResponseKt.Dsl._create(BoosterAgentComponent.AppComponentPostMessageResponse.newBuilder()).apply { block() }._build()

/**
 * Protobuf type `booster.agent.manager.AppComponentPostMessageResponse`
 */
public object AppComponentPostMessageResponseKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  public class Dsl private constructor(
    private val _builder: BoosterAgentComponent.AppComponentPostMessageResponse.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets public inline functions call this internal factory once inlined.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BoosterAgentComponent.AppComponentPostMessageResponse.Builder):
          Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BoosterAgentComponent.AppComponentPostMessageResponse =
        _builder.build()

    public var result: com.google.protobuf.Value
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

    /**
     * Returns the builder's value even when unset, so use hasWebviewSuccess to tell unset from
     * false.
     */
    public var webviewSuccess: kotlin.Boolean
      @JvmName("getWebviewSuccess")
      get() = _builder.getWebviewSuccess()
      @JvmName("setWebviewSuccess")
      set(value) {
        _builder.setWebviewSuccess(value)
      }

    public fun clearWebviewSuccess() {
      _builder.clearWebviewSuccess()
    }

    /**
     * @return Whether the webviewSuccess field is set.
     */
    public fun hasWebviewSuccess(): kotlin.Boolean {
      return _builder.hasWebviewSuccess()
    }
  }
}
