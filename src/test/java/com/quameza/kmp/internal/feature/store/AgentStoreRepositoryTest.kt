/*
 * Tests the agent store's HTTP layer against CloudServer. AgentStoreRepository is used for the
 * list and the details, and the Ktorfit API built from HttpApiClient is used with parse for error
 * handling. setUp publishes the server URL and replaces Koin with only a PlatformService binding,
 * so no other app bindings are present.
 */
package com.quameza.kmp.internal.feature.store

import cloudstub.CloudServer
import com.quameza.kmp.TestPlatformService
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.internal.feature.store.model.AgentDetail
import com.quameza.kmp.internal.net.http.ApiException
import com.quameza.kmp.internal.net.http.HttpApiClient
import com.quameza.kmp.internal.net.http.createAgentStoreApi
import com.quameza.kmp.internal.net.http.parse
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The agent store's HTTP side against the cloud stand-in, through HttpApiClient and the Ktorfit impl. */
@RunWith(RobolectricTestRunner::class)
class AgentStoreRepositoryTest {
    private lateinit var cloud: CloudServer

    private val platform = TestPlatformService()

    @Before
    fun setUp() {
        cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
        System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        stopKoin() // the test Application started the app's Koin
        startKoin { modules(module { single<PlatformService> { platform } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("boosterpilot.cloud.url")
        cloud.stop()
    }

    @Test
    fun listsTheStoreForTheRobotModel() = runBlocking {
        // Page 1 with an empty region. The !! fails if the repository returns null.
        val page = AgentStoreRepository().getAgentStore(page = 1, robotModel = "K1", region = "")!!
        // The dance agent runs on T1 only, so a K1 robot is not offered it.
        assertEquals(listOf("com.example.agent.greeter", "com.example.agent.guide"), page.itemList!!.map { it.agentId })
        // Both offered agents fit on one page.
        assertEquals(1, page.pagination.totalPages)
    }

    @Test
    fun aBusinessErrorBecomesApiExceptionAndTheRepositoryAnswersNull() = runBlocking {
        val api = createAgentStoreApi(HttpApiClient().buildKtorfit())
        try {
            // parse must throw ApiException when the body's code is not zero. For an unknown
            // agent, CloudServer answers with 40400.
            api.getAgentDetail("no.such.agent").parse<AgentDetail>()
            fail("parse accepted a non-zero code")
        } catch (e: ApiException) {
            assertEquals(40400, e.code)
        }
        // The repository turns that same error into null instead of throwing.
        assertNull(AgentStoreRepository().getAgentDetail("no.such.agent", "K1", ""))
        // The T1-only dance agent's details are returned when asked with model T1.
        assertEquals("com.example.agent.dance", AgentStoreRepository().getAgentDetail("com.example.agent.dance", "T1", "")!!.agentId)
    }
}
