/*
 * Creates Rpc.UpdatePasswordRequest messages with a Kotlin builder DSL. Each entry point hands a
 * builder to Dsl._create, runs the caller's block against it and finishes with _build.
 * updatePasswordRequest begins empty, while copy begins from an existing message's fields.
 */
package booster.proto.rpc

/**
 * The hyphen in this JVM name cannot appear in a Java identifier, so Java code cannot call the
 * function by that name; Kotlin callers use updatePasswordRequest.
 */
@JvmName("-initializeupdatePasswordRequest")
inline fun updatePasswordRequest(block: UpdatePasswordRequestKt.Dsl.() -> Unit): Rpc.UpdatePasswordRequest =
  UpdatePasswordRequestKt.Dsl._create(Rpc.UpdatePasswordRequest.newBuilder()).apply { block() }._build()
object UpdatePasswordRequestKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: Rpc.UpdatePasswordRequest.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Rpc.UpdatePasswordRequest.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Rpc.UpdatePasswordRequest = _builder.build()

    /**
     * Each property is backed only by the builder; the Dsl itself keeps no copy, so assignment
     * order inside the block decides the final value.
     */
    var newPassword: kotlin.String
      @JvmName("getNewPassword")
      get() = _builder.newPassword
      @JvmName("setNewPassword")
      set(value) {
        _builder.newPassword = value
      }
    fun clearNewPassword() {
      _builder.clearNewPassword()
    }

    var enablePassword: kotlin.Boolean
      @JvmName("getEnablePassword")
      get() = _builder.enablePassword
      @JvmName("setEnablePassword")
      set(value) {
        _builder.enablePassword = value
      }
    fun clearEnablePassword() {
      _builder.clearEnablePassword()
    }

    var oldPassword: kotlin.String
      @JvmName("getOldPassword")
      get() = _builder.oldPassword
      @JvmName("setOldPassword")
      set(value) {
        _builder.oldPassword = value
      }
    fun clearOldPassword() {
      _builder.clearOldPassword()
    }
  }
}
/**
 * For example, msg.copy { newPassword = "x" } yields a message whose oldPassword and
 * enablePassword equal msg's, with only newPassword replaced.
 */
@kotlin.jvm.JvmSynthetic
inline fun Rpc.UpdatePasswordRequest.copy(block: UpdatePasswordRequestKt.Dsl.() -> Unit): Rpc.UpdatePasswordRequest =
  UpdatePasswordRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
