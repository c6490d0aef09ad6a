package com.quameza.boosterpilot.features.account

import android.view.View
import cloudstub.CloudServer
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.AccountTestSupport.connectWifi
import com.quameza.boosterpilot.features.account.AccountTestSupport.idleUntil
import com.quameza.boosterpilot.features.account.AccountTestSupport.type
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.nio.file.Path

/** My account against the cloud stand-in: profile, nickname, password change page, sign out. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyAccountJobTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun repository() = GlobalContext.get().get<AccountRepository>()

    @Test
    fun profileNicknameAndSignOut() = runBlocking {
        connectWifi()
        cloud.addAccount("me@example.com", "Mine12345", "US")
        repository().login("me@example.com", "Mine12345")
        val vm = UserInfoViewModel(repository())
        vm.refreshUserInfo()
        assertEquals("me@example.com", vm.userInfoFlow.value.email)
        vm.updateNickname(ctx, "Pilot")
        assertEquals("Pilot", vm.userInfoFlow.value.nickname)
        assertTrue(vm.logout(ctx).first)
    }

    @Test
    fun passwordChangePageSetsTheNewPasswordAndReturnsToSignIn() {
        connectWifi()
        cloud.addAccount("change@example.com", "Before123", "US")
        runBlocking { repository().login("change@example.com", "Before123") }
        val activity = Robolectric.buildActivity(AccountPasswordUpdateActivity::class.java).setup().get()
        type(activity, R.id.view_input_password_old, "Before123")
        type(activity, R.id.view_input_password_1, "After1234")
        type(activity, R.id.view_input_password_2, "After1234")
        activity.findViewById<View>(R.id.iv_confirm).performClick()
        var started: String? = null
        assertTrue(idleUntil { shadowOf(ctx).nextStartedActivity?.component?.className?.also { started = it } != null })
        assertEquals(LoginActivity::class.java.name, started)
        assertTrue(runBlocking { repository().login("change@example.com", "After1234") }.isLogin)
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
