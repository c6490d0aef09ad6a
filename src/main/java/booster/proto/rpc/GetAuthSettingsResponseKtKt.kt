@file:kotlin.jvm.JvmName("GetAuthSettingsResponseKtKt")

package booster.proto.rpc

/**
 * Constructs a new [GetAuthSettingsResponse] using the [GetAuthSettingsResponse] DSL
 *
 *     Get Authentication Settings Response Packet
 *   
 * @return A new instance of [GetAuthSettingsResponse]
 */
@kotlin.jvm.JvmName("_initializegetAuthSettingsResponse")
inline fun getAuthSettingsResponse(block: booster.proto.rpc.GetAuthSettingsResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetAuthSettingsResponse =
  booster.proto.rpc.GetAuthSettingsResponseKt.Dsl._create(booster.proto.rpc.Rpc.GetAuthSettingsResponse.newBuilder()).apply { block() }._build()
/**
 * Copies via toBuilder(); the receiver is not modified, and passwordEnabled keeps its current
 * value unless block sets or clears it.
 */
inline fun booster.proto.rpc.Rpc.GetAuthSettingsResponse.copy(block: booster.proto.rpc.GetAuthSettingsResponseKt.Dsl.() -> kotlin.Unit): booster.proto.rpc.Rpc.GetAuthSettingsResponse =
  booster.proto.rpc.GetAuthSettingsResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
