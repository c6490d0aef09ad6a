@file:kotlin.jvm.JvmName("AuthUserRequestKtKt")

package booster.proto.rpc

/**
 * Constructs a new [AuthUserRequest] using the [AuthUserRequest] DSL
 *
 *     Authentication Request Packet
 *   
 * @return A new instance of [AuthUserRequest]
 */
@kotlin.jvm.JvmName("_initializeauthUserRequest")
inline fun authUserRequest(block: booster.proto.rpc.AuthUserRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.AuthUserRequest =
  booster.proto.rpc.AuthUserRequestKt.Dsl._create(booster.proto.rpc.Rpc.AuthUserRequest.newBuilder()).apply { block() }._build()
/**
 * Starts from toBuilder(), so the receiver stays unchanged and fields not set in block keep their
 * current values.
 */
inline fun booster.proto.rpc.Rpc.AuthUserRequest.copy(block: booster.proto.rpc.AuthUserRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.AuthUserRequest =
  booster.proto.rpc.AuthUserRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
