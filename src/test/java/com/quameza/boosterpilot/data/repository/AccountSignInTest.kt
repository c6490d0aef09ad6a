package com.quameza.boosterpilot.data.repository

import cloudstub.CloudServer
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.utils.net.http.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.file.Path

/**
 * Sign-in through the app's AccountRepository (its Koin account module) against the cloud
 * stand-in: a wrong password is refused with the server's code and leaves the app signed out; the
 * right one stores the session and the user the server returns.
 */
@Config(application = TestBoosterPilotApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            cloud.addAccount("pilot@example.com", "secret-pw", "CN")
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            cloud.stop()
        }
    }

    @Test
    fun signInStoresTheSessionAndAWrongPasswordIsRefused() = runBlocking {
        val accounts = GlobalContext.get().get<AccountRepository>()

        val refused = assertThrows(ApiException::class.java) {
            runBlocking { accounts.login("pilot@example.com", "not-the-password") }
        }
        assertEquals(40001, refused.code)
        assertFalse(accounts.loginState.value)

        accounts.login("pilot@example.com", "secret-pw")
        assertTrue(accounts.loginState.value)
        assertEquals("pilot@example.com", accounts.accountInfo.userInfo?.email)
        assertEquals("CN", accounts.accountInfo.userInfo?.region)
    }
}
