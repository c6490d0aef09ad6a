/*
 * Lists the service interface classes in one fixed order so that code can go through them as a
 * list. Runtime reflection cannot see the binary-retained AppService annotation, so it cannot find
 * these types by that mark.
 */
package com.quameza.kmp.dependency.annotation

import com.quameza.kmp.dependency.AccountService
import com.quameza.kmp.dependency.AgentService
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.dependency.ImagePickerService
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.OrchService
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import com.quameza.kmp.dependency.TrackService
import kotlin.reflect.KClass

/**
 * Holds nine entries. A service type is missing from this list until it is added here by hand.
 */
val AppServiceTypes: List<KClass<out Any>> = listOf(
    AccountService::class,
    AgentService::class,
    CommToastService::class,
    ImagePickerService::class,
    NavigatorService::class,
    OrchService::class,
    PlatformService::class,
    RobotService::class,
    TrackService::class
)
