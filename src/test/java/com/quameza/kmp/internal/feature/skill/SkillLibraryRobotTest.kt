/*
 * Builds a SkillRepository from Koin, using boosterKmpModule plus test bindings for
 * PlatformService, RobotService and AccountService, and calls it against a RobotStandIn on
 * 127.0.0.1. The agent IP in RobotService decides the outcome. With the address set, list,
 * duplicate and delete reach the robot's skill map. With null, the list call answers null.
 * repository() replaces the Koin that the test Application started, and tearDown stops it again.
 */
package com.quameza.kmp.internal.feature.skill

import booster.agent.manager.SkillDeleteRequest
import booster.agent.manager.SkillDuplicateRequest
import booster.agent.manager.SkillListRequest
import booster.agent.manager.invoke
import com.quameza.kmp.TestPlatformService
import com.quameza.kmp.api.di.boosterKmpModule
import com.quameza.kmp.api.feature.skill.SkillRepository
import com.quameza.kmp.dependency.AccountService
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.dependency.RobotService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import robotstub.RobotStandIn

/** The skill library's robot side (list, copy, delete) through boosterKmpModule against the robot stand-in. */
@RunWith(RobolectricTestRunner::class)
class SkillLibraryRobotTest {
    private lateinit var robot: RobotStandIn

    /**
     * getAgentIp is the only value taken from the constructor. The model, port 50051, region and
     * mode are fixed.
     */
    private class Robot(private val ip: String?) : RobotService {
        override fun getRobotModel() = "Booster T1"
        override fun getRpcPort() = 50051
        override fun getCurrentRobotRegion() = "US"
        override fun getCurrentRobotMode() = 0
        override fun getAgentIp() = ip
    }

    private object NoAccount : AccountService {
        override fun getAccessToken(): String? = null
        /**
         * There is no token, and refreshToken only returns 1.
         */
        override suspend fun refreshToken() = 1
    }

    private fun repository(agentIp: String?): SkillRepository {
        stopKoin() // the test Application started the app's Koin
        // startKoin throws if a Koin is already running, which is why stopKoin comes first.
        startKoin {
            modules(boosterKmpModule, module {
                single<PlatformService> { TestPlatformService() }
                single<RobotService> { Robot(agentIp) }
                single<AccountService> { NoAccount }
            })
        }
        return GlobalContext.get().get()
    }

    @Before
    fun setUp() {
        robot = RobotStandIn.start("127.0.0.1")
    }

    @After
    fun tearDown() {
        stopKoin()
        robot.close()
    }

    @Test
    fun listsCopiesAndDeletesTheRobotsSkills() = runBlocking {
        val repository = repository("127.0.0.1")
        val ids = repository.getSkillList(SkillListRequest { })!!.skills.map { it.id }
        // Compared as lists, so the repository must keep the order of RobotStandIn's map.
        assertEquals(robot.agentManager.skills.keys.toList(), ids)

        val copy = repository.duplicateSkill(SkillDuplicateRequest { skillId = "skill-dance" })
        assertNotNull(copy)
        // The copy gets a new id, and that id now exists in the robot's map.
        assertTrue(copy!!.id in robot.agentManager.skills)

        assertNotNull(repository.deleteSkill(SkillDeleteRequest { skillId = copy.id }))
        assertTrue(copy.id !in robot.agentManager.skills)
    }

    @Test
    fun noAgentIpMeansNoRobotCall() = runBlocking {
        val repository = repository(null)
        assertEquals(null, repository.getSkillList(SkillListRequest { }))
    }
}
