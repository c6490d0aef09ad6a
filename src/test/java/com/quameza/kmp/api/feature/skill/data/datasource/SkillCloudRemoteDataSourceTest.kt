/*
 * Runs SkillCloudRemoteDataSource against a CloudServer started on a free port from a JSON data
 * file. Its base URL is passed through the boosterpilot.cloud.url system property, and a fresh
 * Koin context holds only TestPlatformService. The Account fake starts with a token the server
 * rejects, so both tests go through exactly one refresh. Whether that refresh can sign in decides
 * whether the call succeeds or its error is passed on.
 */
package com.quameza.kmp.api.feature.skill.data.datasource

import cloudstub.CloudServer
import com.quameza.kmp.TestPlatformService
import com.quameza.kmp.signIn
import com.quameza.kmp.dependency.AccountService
import com.quameza.kmp.dependency.PlatformService
import com.quameza.kmp.internal.net.http.ApiException
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The skill cloud's HTTP side (AI icons, cloud list) against the cloud stand-in, with the one-refresh rule. */
@RunWith(RobolectricTestRunner::class)
class SkillCloudRemoteDataSourceTest {
    private lateinit var cloud: CloudServer

    /** Starts with an expired token; refreshToken signs in again when [canRefresh]. */
    private inner class Account(val canRefresh: Boolean) : AccountService {
        var token = "expired"
        var refreshes = 0
        override fun getAccessToken() = token
        /**
         * Counts every attempt and returns 0 on success, 1 on refusal. On success the new token
         * replaces the expired one, so later calls are accepted.
         */
        override suspend fun refreshToken(): Int {
            refreshes++
            if (!canRefresh) return 1
            // Signs in with the same credentials that setUp registers.
            token = cloud.signIn()
            return 0
        }
    }

    @Before
    fun setUp() {
        cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
        cloud.addAccount("demo@example.com", "demo1234", "US")
        System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        stopKoin() // the test Application started the app's Koin
        // The replacement context holds only PlatformService, so the data source's other
        // dependencies come from its constructor.
        startKoin { modules(module { single<PlatformService> { TestPlatformService() } }) }
    }

    @After
    fun tearDown() {
        // Koin is stopped and the URL property cleared before the server stops.
        stopKoin()
        System.clearProperty("boosterpilot.cloud.url")
        cloud.stop()
    }

    @Test
    fun generatesAiIconsAfterOneTokenRefresh() = runBlocking {
        val account = Account(canRefresh = true)
        val source = SkillCloudRemoteDataSource(account)
        // The first call meets the expired token, refreshes once and then succeeds with the new
        // one.
        val generation = source.createAiIconGeneration("Wave")!!
        assertEquals(1, account.refreshes)
        assertEquals("succeeded", generation.status)
        assertEquals(4, generation.images.size)
        val png = source.downloadAiIcon(generation.images.first().url)
        assertEquals(0x89.toByte(), png[0])
        assertTrue(source.getCloudSkills()!!.list.isEmpty())
    }

    @Test
    fun aFailedRefreshHandsTheTokenErrorOn() = runBlocking {
        val account = Account(canRefresh = false)
        try {
            SkillCloudRemoteDataSource(account).getCloudSkills()
            fail("an expired token was accepted")
        } catch (e: ApiException) {
            // After the single failed refresh, the server's error code comes through unchanged as
            // the ApiException code.
            assertEquals(40009, e.code)
        }
        assertEquals(1, account.refreshes)
    }
}
