/*
 * Builds an AgentInstallCoordinator from two dependencies resolved from the global Koin context, a
 * toast service that records each message with its type, and a fresh AgentStoreRepository. A
 * CloudServer stands in for the store and a RobotStandIn for the robot on its own loopback
 * address. One test starts an install that the robot rejects and checks the failed state, the
 * single toast and the robot's agent list. The other calls checkCanInstall directly with
 * capability and package combinations and checks the toasts.
 */
package com.quameza.kmp.api.feature.store

import android.os.Looper
import booster.agent.manager.GetAgentRuntimeCapabilitiesResponse
import booster.agent.manager.copy
import booster.agent.manager.invoke
import cloudstub.CloudServer
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_low_agent_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.install_failed_low_firmware_version
import com.quameza.kmp.dependency.CommToastIcon
import com.quameza.kmp.dependency.CommToastPosition
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.dependency.CommToastType
import com.quameza.kmp.internal.feature.store.AgentStoreRepository
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn

/** The install coordinator's rules: a failed robot install toasts once; the firmware and agent API gates refuse with a toast. */
@RunWith(RobolectricTestRunner::class)
class AgentInstallCoordinatorTest {
    /**
     * GREETER is the agent id looked up in the cloud data, keyed in progressMap and checked on the
     * robot.
     */
    private companion object { const val IP = "127.0.0.41"; const val GREETER = "com.example.agent.greeter" }
    private lateinit var robot: RobotStandIn
    private lateinit var cloud: CloudServer
    /**
     * Filled by the toast service in call order, though the gate test compares them as a set.
     */
    private val toasts = mutableListOf<Pair<String, CommToastType>>()
    private lateinit var coordinator: AgentInstallCoordinator

    @Before
    fun setUp() {
        cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
        System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        robot = RobotStandIn.start(IP)
        val toastService = object : CommToastService {
            override fun show(message: String, durationMillis: Int, position: CommToastPosition, icon: CommToastIcon?, type: CommToastType) {
                toasts += message to type
            }
        }
        // Both it.get() calls resolve from the coordinator constructor's parameter types.
        GlobalContext.get().let { coordinator = AgentInstallCoordinator(it.get(), it.get(), toastService, AgentStoreRepository()) }
    }

    @After
    fun tearDown() {
        // The coordinator is closed before the robot and cloud it talks to.
        coordinator.close()
        robot.close()
        System.clearProperty("boosterpilot.cloud.url")
        cloud.stop()
    }

    /**
     * Each round advances the main looper by 100 ms and sleeps 20 ms of real time, giving up after
     * 20 s. The final assertTrue turns a timeout into a test failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    @Test
    fun aPackageTheRobotRejectsFailsTheTaskWithOneToast() {
        val info = runBlocking { AgentStoreRepository().getAgentInstallInfo(GREETER, "K1", "") }!!
        coordinator.init(IP)
        coordinator.startInstall(info.agentId, info.version, info.packageUrl, "0".repeat(64), info.name!!, info.icon!!)
        // Waits until the task for GREETER reports the state "failed".
        waitFor { coordinator.progressMap.value[GREETER]?.state == "failed" }
        waitFor { toasts.isNotEmpty() }
        coordinator.refreshTasks() // the failed task again: no second toast
        // One more second of looper time gives a second toast the chance to appear before the list
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Exactly one NORMAL toast is expected, carrying install_failed filled with the agent's
        // name.
        assertEquals(listOf(runBlocking { getString(Res.string.install_failed, info.name!!) } to CommToastType.NORMAL), toasts)
        // The rejected package must not end up among the robot's agents.
        assertFalse(GREETER in robot.agentManager.agents)
    }

    @Test
    fun firmwareAndAgentApiGatesRefuseWithAToast() {
        val info = runBlocking { AgentStoreRepository().getAgentInstallInfo(GREETER, "K1", "") }!!
        // The robot reports system API level 120 and a minimum of 10000 for both Python and C++
        // packages.
        val robotCaps = GetAgentRuntimeCapabilitiesResponse { systemApiLevel = 120L; minSupportedPythonApiLevel = 10000L; minSupportedCppApiLevel = 10000L }
        // minApiLevel 131 is above the robot's 120, which is refused with a firmware toast. In the
        // next check, system 10800 passes but compileApiLevel 9000 is below 10000, which is
        // refused with the agent toast. The same package with packageType "web" passes. Null
        // capabilities pass as well, and neither of these last two adds a toast.
        assertFalse(coordinator.checkCanInstall(robotCaps, info.copy(minApiLevel = 131)))
        assertFalse(coordinator.checkCanInstall(robotCaps.copy { systemApiLevel = 10800L }, info.copy(compileApiLevel = 9000)))
        assertTrue(coordinator.checkCanInstall(robotCaps.copy { systemApiLevel = 10800L }, info.copy(compileApiLevel = 9000, packageType = "web")))
        assertTrue(coordinator.checkCanInstall(null, info.copy(minApiLevel = 131)))
        // Two refusals mean two toasts, which may arrive later than the calls that caused them.
        waitFor { toasts.size == 2 }
        val name = info.name!!
        // Each toast reads its text on its own coroutine, so their order is not fixed.
        assertEquals(
            setOf(
                runBlocking { getString(Res.string.install_failed_low_firmware_version, name, "1.6") } to CommToastType.FIRMWARE_UPDATE,
                runBlocking { getString(Res.string.install_failed_low_agent_version, name) } to CommToastType.NORMAL,
            ),
            toasts.toSet(),
        )
    }
}
