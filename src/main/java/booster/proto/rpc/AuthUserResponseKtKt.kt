@file:kotlin.jvm.JvmName("AuthUserResponseKtKt")

package booster.proto.rpc

/**
 * Constructs a new [AuthUserResponse] using the [AuthUserResponse] DSL
 *
 *     Authentication Response Packet
 *   
 * @return A new instance of [AuthUserResponse]
 */
@kotlin.jvm.JvmName("_initializeauthUserResponse")
inline fun authUserResponse(block: booster.proto.rpc.AuthUserResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.AuthUserResponse =
  booster.proto.rpc.AuthUserResponseKt.Dsl._create(booster.proto.rpc.Rpc.AuthUserResponse.newBuilder()).apply { block() }._build()
/**
 * Copies through toBuilder(), leaving the receiver unchanged; token and operation_status keep
 * their values unless block reassigns or clears them.
 */
inline fun booster.proto.rpc.Rpc.AuthUserResponse.copy(block: booster.proto.rpc.AuthUserResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.AuthUserResponse =
  booster.proto.rpc.AuthUserResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
