/*
 * Provides Kotlin inline builders for the response. The first starts from newBuilder, and copy
 * starts from toBuilder so existing content is kept. The DSL block runs before build produces the
 * message.
 */
@file:kotlin.jvm.JvmName("GetAgentUiComponentListResponseKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("_initializegetAgentUiComponentListResponse")
public inline fun getAgentUiComponentListResponse(block: GetAgentUiComponentListResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.GetAgentUiComponentListResponse =
    GetAgentUiComponentListResponseKt.Dsl._create(BoosterAgentApi.GetAgentUiComponentListResponse.newBuilder()).apply { block() }._build()

public inline fun BoosterAgentApi.GetAgentUiComponentListResponse.copy(block: GetAgentUiComponentListResponseKt.Dsl.() -> kotlin.Unit): BoosterAgentApi.GetAgentUiComponentListResponse =
    GetAgentUiComponentListResponseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
