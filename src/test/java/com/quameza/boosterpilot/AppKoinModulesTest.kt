/*
 * Walks every bean definition in the started Koin graph and resolves each one in the scope it
 * belongs to, collecting failures instead of stopping at the first. Root definitions resolve in
 * the root scope. Robot-scoped ones resolve in the scope the RobotConnectionScopeManager opens for
 * the RobotStandIn robot. Definitions in any other scope are skipped.
 */
package com.quameza.boosterpilot

import androidx.lifecycle.SavedStateHandle
import com.quameza.boosterpilot.data.session.RobotConnectionScope
import com.quameza.boosterpilot.features.group.RobotsManager
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.robolectric.RobolectricTestRunner
import robotstub.RobotStandIn

/**
 * The program's Koin graph as the Application starts it (appModule, accountModule and the kmp
 * modules): every root definition resolves, and every robot-scoped one resolves inside a
 * RobotConnectionScope opened on the robot stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppKoinModulesTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        // Koin must already be started, here by the Application under Robolectric.
        val koin = GlobalContext.get()
        val robot = RobotStandIn.start("127.0.0.1")
        val scopeManager = koin.get<RobotConnectionScopeManager>()
        try {
            // The scope must be open before withActiveScope below can hand it out.
            scopeManager.open(robot.state.robotInfo())
            // The group screens' view models start from the group's master robot.
            RobotsManager.setRobotList(listOf(RobotsManager.CurrentRobot().apply {
                updateRobotInfo(robot.state.robotInfo())
                isMasterInGroup = true
            }))
            val robotScope = scopeManager.withActiveScope { it }
            val robotScopeQualifier = TypeQualifier(RobotConnectionScope::class)
            val failures = mutableListOf<String>()
            // distinct() drops a definition registered under more than one key, so each one is
            // resolved once.
            koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().forEach { def ->
                val scope = when (def.scopeQualifier) {
                    robotScopeQualifier -> robotScope
                    koin.scopeRegistry.rootScope.scopeQualifier -> koin.scopeRegistry.rootScope
                    else -> return@forEach
                }
                // Each failure is recorded with the deepest exception of its cause chain, which
                // names what was actually missing.
                runCatching {
                    // Every definition receives a SavedStateHandle parameter, so view models that
                    // take one can be built.
                    scope.get<Any>(def.primaryType, def.qualifier) { parametersOf(SavedStateHandle()) }
                }.onFailure { failures += "${def.primaryType.simpleName} ${def.qualifier ?: ""}: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
            assertEquals(emptyList<String>(), failures)
        } finally {
            // Cleanup runs even when assertions fail: the scope closes, the shared robot list is
            // emptied, and the robot stops.
            scopeManager.close()
            RobotsManager.setRobotList(emptyList())
            robot.close()
        }
    }
}
