/*
 * Gives the request DSL two entry points. One starts from an empty builder, and the other starts
 * from toBuilder of an existing message and applies overrides. Both inline the block and return an
 * immutable message, and copy leaves its receiver untouched.
 */
@file:kotlin.jvm.JvmName("FileDownloadCreateRequestKtKt")

package booster.agent.manager

@kotlin.jvm.JvmName("_initializefileDownloadCreateRequest")
public inline fun fileDownloadCreateRequest(block: booster.agent.manager.FileDownloadCreateRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.FileDownloadCreateRequest =
  booster.agent.manager.FileDownloadCreateRequestKt.Dsl._create(booster.agent.manager.BoosterAgentManager.FileDownloadCreateRequest.newBuilder()).apply { block() }._build()

/**
 * Fields the block does not assign keep the receiver's values, so only the changed ones need to be
 * set.
 */
public inline fun booster.agent.manager.BoosterAgentManager.FileDownloadCreateRequest.copy(block: booster.agent.manager.FileDownloadCreateRequestKt.Dsl.() -> kotlin.Unit): booster.agent.manager.BoosterAgentManager.FileDownloadCreateRequest =
  booster.agent.manager.FileDownloadCreateRequestKt.Dsl._create(this.toBuilder()).apply { block() }._build()
