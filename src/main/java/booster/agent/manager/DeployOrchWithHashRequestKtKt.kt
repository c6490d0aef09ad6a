package booster.agent.manager

/**
 * ```
 * // Create instance using the DSL.
 * val deployOrchWithHashRequest = deployOrchWithHashRequest { }
 * ```
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
@kotlin.jvm.JvmName("_initializedeployOrchWithHashRequest")
public inline fun deployOrchWithHashRequest(block: DeployOrchWithHashRequestKt.Dsl.() -> Unit): BoosterAgentManager.DeployOrchWithHashRequest = 
    DeployOrchWithHashRequestKt.Dsl._create(BoosterAgentManager.DeployOrchWithHashRequest.newBuilder())
        .also(block)
        ._build()

/**
 * ```
 * // Create a copy of an existing instance using the DSL.
 * val deployOrchWithHashRequest2 = deployOrchWithHashRequest.copy { }
 * ```
 */
@kotlinx.rpc.internal.utils.InternalRpcApi
public inline fun BoosterAgentManager.DeployOrchWithHashRequest.copy(block: DeployOrchWithHashRequestKt.Dsl.() -> Unit): BoosterAgentManager.DeployOrchWithHashRequest = 
    DeployOrchWithHashRequestKt.Dsl._create(this.toBuilder())
        .also(block)
        ._build()
