package booster.proto.rpc

/**
 * A type-safe Kotlin DSL wrapper for building [RobotLieDownResponse] instances.
 *
 * This DSL provides property-based access to the fields of [RobotLieDownResponse]
 * and ensures type safety during construction. It should be used with the
 * [RobotLieDownResponseKt.Dsl] object to create properly configured instances.
 */
public object RobotLieDownResponseKt {
  /**
   * A type-safe DSL builder for constructing [RobotLieDownResponse] instances.
   *
   * This class provides a convenient way to build [RobotLieDownResponse] objects
   * using Kotlin's type-safe builder pattern with property-based access.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: booster.proto.rpc.Rpc.RobotLieDownResponse.Builder
  ) {
    /**
     * _create keeps the given builder itself rather than a copy, so every change made through the
     * Dsl lands in that builder.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: booster.proto.rpc.Rpc.RobotLieDownResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds from the wrapped builder's current state; a copy() call therefore keeps every field
     * it did not change.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): booster.proto.rpc.Rpc.RobotLieDownResponse = _builder.build()
  }
}
