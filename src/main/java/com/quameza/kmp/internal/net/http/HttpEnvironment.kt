/*
 * Picks TEST when the Koin-registered PlatformService reports a debug environment, else
 * PRODUCTION; HttpApiClient uses this by default.
 */
package com.quameza.kmp.internal.net.http

import com.quameza.kmp.dependency.PlatformService
import org.koin.core.context.GlobalContext

/**
 * 用 Koin `PlatformService.isDebugEnv()` 决定当前 SDK 走测试还是生产 host。
 */
fun currentNetworkEnvironment(): NetworkEnvironment {
    val platform = GlobalContext.get().get<PlatformService>()
    return if (platform.isDebugEnv()) NetworkEnvironment.TEST else NetworkEnvironment.PRODUCTION
}
