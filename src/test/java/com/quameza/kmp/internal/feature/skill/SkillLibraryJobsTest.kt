/*
 * Tests three skill-library jobs end to end. One CloudServer with a registered account serves the
 * whole class through the boosterpilot.cloud.url property. Each test gets a fresh RobotStandIn,
 * with a RobotConnectionScopeManager session opened in connect and closed in disconnect. A test
 * opens the page through KmpPageRouter, builds the started SkillLibraryActivity and waits until
 * its SkillViewModel lists skill-dance. It then taps the Compose screen with ComposeTaps or calls
 * view-model methods directly, and checks the result both in uiState and in RobotStandIn's
 * agentManager.skills map.
 */
package com.quameza.kmp.internal.feature.skill

import android.content.Intent
import android.os.Looper
import booster.proto.Entity
import cloudstub.CloudServer
import com.quameza.boosterpilot.ComposeTaps
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.data.session.RobotConnectionScopeManager
import com.quameza.boosterpilot.features.account.AccountTestSupport
import com.quameza.boosterpilot.features.orchestration.editor.OrchEditorActivity
import com.quameza.boosterpilot.features.orchestration.model.OrchConst
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.dependency.PickedImage
import java.nio.file.Path
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn

/**
 * The skill library's editing jobs on its pages, opened through the app's router, against the robot
 * and cloud stand-ins: a skill created on the robot is listed; the editor's save and the agent link
 * reach the robot; a robot skill goes to "my cloud" and a cloud skill comes back to the robot.
 */
@RunWith(RobolectricTestRunner::class)
class SkillLibraryJobsTest {
    companion object {
        /**
         * Used both to start RobotStandIn and as the ip in the session's RobotInfo, so the app
         * connects to that instance.
         */
        private const val IP = "127.0.0.41"
        /**
         * Set by startCloud before any test and stopped by stopCloud after all of them, so one
         * server serves every test in the class.
         */
        private lateinit var cloud: CloudServer

        @JvmStatic @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            // Registers the credentials that aRobotSkillGoesToMyCloudAndComesBackToTheRobot logs
            // in with.
            cloud.addAccount("skills@example.com", "skills-pw", "US")
            System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        }

        @JvmStatic @AfterClass
        fun stopCloud() {
            System.clearProperty("boosterpilot.cloud.url")
            cloud.stop()
        }
    }

    private lateinit var robot: RobotStandIn
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Re-reads skill-dance from RobotStandIn's map on each access, so assertions see the robot's
     * current copy. The !! throws if the skill is gone.
     */
    private val dance get() = robot.agentManager.skills["skill-dance"]!!

    @Before
    fun connect() {
        ComposeTaps.kickComposeDispatcher()
        robot = RobotStandIn.start(IP)
        // The session carries model T1 together with the serial number and address of this test's
        // RobotStandIn.
        GlobalContext.get().get<RobotConnectionScopeManager>().open(Entity.RobotInfo.newBuilder().setSerialNumber(robot.state.serialNumber)
            .setIp(IP).setModel("T1").setPlatform(Entity.PlatformType.SINGLE).setVersion("1.8.0.0").build())
    }

    @After
    fun disconnect() {
        GlobalContext.get().get<RobotConnectionScopeManager>().close()
        robot.close()
    }

    private fun waitFor(what: () -> Boolean) {
        // The deadline here is 30 s. The final assertTrue evaluates what() again, so a timeout
        // fails instead of passing silently.
        val deadline = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    /** Opens the page as the app does, once the robot's skills are listed. */
    private fun openPage(args: SkillLibraryPageArgs): SkillLibraryActivity {
        GlobalContext.get().get<KmpPageRouter>().openSkillLibrary(args, KmpNavigationHost(context))
        // Builds and fully sets up the activity from the intent that openSkillLibrary just
        // started.
        val activity = Robolectric.buildActivity(SkillLibraryActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        // The appearance of skill-dance, a skill RobotStandIn lists, is taken as the sign that the
        // robot's list has loaded. Every test here starts from that point.
        waitFor { viewModelOf(activity).uiState.value.customItems.any { it.id == "skill-dance" } }
        return activity
    }

    /** The view model the page's screen uses. */
    private fun viewModelOf(page: SkillLibraryActivity): SkillViewModel =
        page.viewModelStore.let { store -> store.keys().firstNotNullOf { store[it] as? SkillViewModel } }

    /** Opens the page as the app does and returns the view model its screen uses, once the robot's skills are listed. */
    private fun open(args: SkillLibraryPageArgs): SkillViewModel = viewModelOf(openPage(args))

    /** "Create" on the robot's page makes the skill on the robot, opens the editor on it and lists it. */
    @Test
    fun aSkillCreatedOnTheRobotIsListed() {
        val page = openPage(SkillLibraryPageArgs())
        // ComposeTaps finds nodes by their visible text. The new name is typed after Create and
        // confirmed with OK.
        ComposeTaps.tap(page, "Create")
        ComposeTaps.type(page, "Lantern Sweep")
        ComposeTaps.tap(page, "OK")
        var editor: Intent? = null
        // Polls until the page starts an activity and keeps the first intent in editor, because
        // each read of nextStartedActivity removes that intent from the queue.
        waitFor { (editor ?: shadowOf(page).nextStartedActivity.also { editor = it }) != null }
        assertEquals(OrchEditorActivity::class.java.name, editor!!.component?.className)
        // The editor must receive the id RobotStandIn gave the new skill, found by its English
        // name. single() also fails if two skills share that name.
        assertEquals(robot.agentManager.skills.values.single { it.localeName.en == "Lantern Sweep" }.id, editor!!.getStringExtra(OrchConst.EXTRA_ORCH_ID))
        // The page's list must then show the new name.
        ComposeTaps.waitFor(page, "Lantern Sweep")
    }

    @Test
    fun editedNameAndIconAndAnAgentLinkReachTheRobot() {
        val vm = open(SkillLibraryPageArgs())
        // Four arbitrary bytes labelled image/png. The test only checks that the robot stores
        // icon.toBase64() as iconName.
        val icon = PickedImage(byteArrayOf(1, 2, 3, 4), "image/png")
        // What SkillEditorDialogScreen's save hands the view model.
        vm.updateBasicInfo(vm.uiState.value.customItems.first { it.id == "skill-dance" }, "Moonwalk", icon)
        waitFor { vm.uiState.value.customItems.first { it.id == "skill-dance" }.summary.localeName.en == "Moonwalk" }
        assertEquals("Moonwalk", dance.localeName.en)
        assertEquals(icon.toBase64(), dance.iconName)

        // Opens a second page in AgentSkillSelection mode for agent soccer. open waits again until
        // skill-dance is listed there.
        val selection = open(SkillLibraryPageArgs(mode = SkillLibraryPageMode.AgentSkillSelection, agentId = "soccer"))
        selection.toggleSkillSelection("skill-dance")
        var done = false
        // linkAgents reports completion only through its callback, so the test waits on done
        // before it reads refsList.
        selection.linkAgents { done = true }
        waitFor { done }
        // The robot's copy of skill-dance must hold exactly one reference, and it must point to
        // soccer.
        assertEquals(listOf("soccer"), dance.refsList.map { it.agentId })
    }

    @Test
    fun aRobotSkillGoesToMyCloudAndComesBackToTheRobot() {
        AccountTestSupport.connectWifi()
        // Wi-Fi and a login with the account registered in startCloud both come before the page
        // opens.
        runBlocking { GlobalContext.get().get<AccountRepository>().login("skills@example.com", "skills-pw") }
        val vm = open(SkillLibraryPageArgs())

        vm.copySkillToCloud("skill-dance")
        waitFor { vm.uiState.value.cloudItems.any { it.cloudSkill?.localeName?.en == "Dance" } }
        // single() expects the account's cloud list to hold only this one copy.
        val cloudSkill = vm.uiState.value.cloudItems.single().cloudSkill!!

        vm.installCloudSkill(vm.uiState.value.cloudItems.single())
        // The robot's id for an installed cloud skill is expected to be "cloud-" followed by the
        // cloud skillId.
        val localId = "cloud-${cloudSkill.skillId}"
        waitFor { vm.uiState.value.customItems.any { it.id == localId } }
        assertEquals("Dance", robot.agentManager.skills[localId]!!.localeName.en)
    }
}
