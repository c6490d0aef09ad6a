/*
 * Drives two pages end to end: a test asks Koin for the app's KmpPageRouter to open a page, then
 * takes the intent Robolectric recorded as started and builds that activity. It finds the
 * activity's view model in its ViewModelStore and polls the view model's uiState, idling the main
 * looper, until the state matches the data served by RobotStandIn or CloudServer. The skill test
 * opens a RobotConnectionScopeManager session before routing. The store test publishes
 * boosterpilot.cloud.url before routing. Each test undoes its setup in a finally block.
 */
package com.quameza.kmp.internal.feature

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import booster.proto.Entity
import cloudstub.CloudServer
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.internal.feature.skill.SkillLibraryActivity
import com.quameza.kmp.internal.feature.skill.SkillViewModel
import com.quameza.kmp.internal.feature.store.AgentStoreActivity
import com.quameza.kmp.internal.feature.store.main.AgentStorePageArgs
import com.quameza.kmp.internal.feature.store.main.StoreViewModel
import java.nio.file.Path
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn

/** The skill library and agent store pages, opened through the app's KmpPageRouter, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class KmpPagesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    /** Idles the main looper until [actual] gives [expected] or 20 s pass. */
    private fun <T> assertEventually(expected: T, actual: () -> T) {
        // The limit is 20 s of wall-clock time. Each round advances the looper 100 ms and sleeps
        // 20 ms so that work on other threads can progress.
        val deadline = System.currentTimeMillis() + 20_000
        while (actual() != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // actual() is read once more after the loop, so a timeout fails here and assertEquals
        // shows the last value, rather than the test passing silently.
        assertEquals(expected, actual())
    }

    /** Builds the activity that the router's last intent starts. */
    private fun <A : ComponentActivity> started(type: Class<A>): A {
        // nextStartedActivity removes and returns the oldest recorded intent. If nothing was
        // started it is null, and intent.component then throws a NullPointerException.
        val intent = shadowOf(context).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup() runs create, start, postCreate, resume and visible, so the page's screen and
        // view model exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Returns the first stored view model that is a T. firstNotNullOf throws
     * NoSuchElementException if the store holds none.
     */
    private inline fun <reified T : ViewModel> ComponentActivity.viewModel(): T =
        viewModelStore.let { store -> store.keys().firstNotNullOf { store[it] as? T } }

    @Test
    fun skillLibraryListsTheRobotsSkills() {
        val robot = RobotStandIn.start("127.0.0.1")
        val session = GlobalContext.get().get<RobotConnectionScopeManager>()
        try {
            // The session uses the serial number RobotStandIn reports and the loopback address it
            // was started on, and it is opened before the page is routed.
            session.open(Entity.RobotInfo.newBuilder().setSerialNumber(robot.state.serialNumber).setIp("127.0.0.1")
                .setPlatform(Entity.PlatformType.SINGLE).setVersion("1.8.0.0").build())
            GlobalContext.get().get<KmpPageRouter>().openSkillLibrary(host = KmpNavigationHost(context))
            val vm = started(SkillLibraryActivity::class.java).viewModel<SkillViewModel>()

            // The expected set is the keys of RobotStandIn's skill map. The official and custom
            // items are merged and compared as sets, so neither order nor how the ids are split
            // between the two lists matters.
            assertEventually(robot.agentManager.skills.keys.toSet()) {
                vm.uiState.value.let { (it.officialItems + it.customItems).map { item -> item.summary.id }.toSet() }
            }
        } finally {
            session.close()
            robot.close()
        }
    }

    @Test
    fun agentStoreListsTheCloudCatalogue() {
        val cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
        // The server's own baseUrl is published before the page opens, and the finally block
        // clears it so later tests don't see it.
        System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        try {
            GlobalContext.get().get<KmpPageRouter>()
                .openAgentStore(AgentStorePageArgs("127.0.0.1", "K1", emptyList()), KmpNavigationHost(context))
            val vm = started(AgentStoreActivity::class.java).viewModel<StoreViewModel>()

            // The dance agent runs on T1 only, so a K1 robot is not offered it.
            assertEventually(listOf("com.example.agent.greeter", "com.example.agent.guide")) { vm.uiState.value.items.map { it.agentId } }
        } finally {
            System.clearProperty("boosterpilot.cloud.url")
            cloud.stop()
        }
    }
}
