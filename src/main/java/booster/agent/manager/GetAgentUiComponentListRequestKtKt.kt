/*
 * Provides Kotlin inline builders for the request. One starts from a fresh builder, and the other
 * starts from toBuilder of an existing message so its content is kept. Both run the DSL block
 * before calling build.
 */
@file:kotlin.jvm.JvmName("GetAgentUiComponentListRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("_initializegetAgentUiComponentListRequest")
public inline fun getAgentUiComponentListRequest(block: GetAgentUiComponentListRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.GetAgentUiComponentListRequest =
    GetAgentUiComponentListRequestKt.Dsl._create(BoosterAgentApi.GetAgentUiComponentListRequest.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentApi.GetAgentUiComponentListRequest.copy(block: GetAgentUiComponentListRequestKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.GetAgentUiComponentListRequest =
    GetAgentUiComponentListRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
