@file:kotlin.jvm.JvmName("GetAuthSettingsRequestKtKt")

package booster.proto.rpc

/**
 * Constructs a new [GetAuthSettingsRequest] using the [GetAuthSettingsRequest] DSL
 *
 *     Get Authentication Settings Request Packet
 *   
 * @return A new instance of [GetAuthSettingsRequest]
 */
@kotlin.jvm.JvmName("_initializegetAuthSettingsRequest")
inline fun getAuthSettingsRequest(block: booster.proto.rpc.GetAuthSettingsRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetAuthSettingsRequest =
  booster.proto.rpc.GetAuthSettingsRequestKt.Dsl._create(booster.proto.rpc.Rpc.GetAuthSettingsRequest.newBuilder()).apply { block() }._build()
/**
 * With no fields to set, block changes nothing, so the result equals the receiver, though it is a
 * new instance built from toBuilder().
 */
inline fun booster.proto.rpc.Rpc.GetAuthSettingsRequest.copy(block: booster.proto.rpc.GetAuthSettingsRequestKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetAuthSettingsRequest =
  booster.proto.rpc.GetAuthSettingsRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
