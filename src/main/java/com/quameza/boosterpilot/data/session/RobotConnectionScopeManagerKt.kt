@file:JvmName("RobotConnectionScopeManagerKt")

package com.quameza.boosterpilot.data.session

import org.koin.core.scope.Scope

/**
 * Runs [block] with the active robot connection scope, resolved through the manager in this [Scope].
 * The manager holds its lock until [block] finishes, preventing
 * [RobotConnectionScopeManager.close] from closing the scope concurrently.
 */
fun <T> Scope.fromRobotConnectionScope(block: (Scope.() -> T)): T =
    get<RobotConnectionScopeManager>().withActiveScope(block)
