package com.quameza.boosterpilot

import android.os.Looper
import cloudstub.CloudServer
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.LoginActivity
import com.quameza.boosterpilot.features.main.ui.MainActivity
import com.quameza.boosterpilot.features.main.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.nio.file.Path

/** The start: the launcher (Splash) opens Login when signed out and Main once signed in to the cloud. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w800dp-h360dp-land")
class SplashStartTest {

    /**
     * Returns the class name of the next activity Splash started, or null when it started none;
     * idling is needed because in PAUSED mode anything posted during setup runs only when the
     * looper is driven.
     */
    private fun nextScreenAfterSplash(): String? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    @Test
    fun signedOutSplashOpensLogin() {
        assertEquals(LoginActivity::class.java.name, nextScreenAfterSplash())
    }

    @Test
    fun signedInSplashOpensMain() {
        cloud.addAccount("splash@example.com", "splash1234", "US")
        // runBlocking waits for the suspend login to finish, so the session is in place before
        // Splash is built.
        runBlocking { GlobalContext.get().get<AccountRepository>().login("splash@example.com", "splash1234") }
        assertEquals(MainActivity::class.java.name, nextScreenAfterSplash())
    }

    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            cloud.stop()
        }
    }
}
