/*
 * Drives the avatar change through UserInfoActivity with a signed-in CloudServer account. The
 * photo picker and the crop screen are both answered by hand through the activity's shadow. Native
 * graphics mode makes the bitmaps real, so a 300×200 blue PNG can be written, cropped and decoded
 * again. The test then waits for the repository's account info to hold an avatar URL, downloads
 * it, checks that it is square and rereads it through a new view model.
 */
package com.quameza.boosterpilot.features.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import cloudstub.CloudServer
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import com.quameza.boosterpilot.data.repository.AccountRepository
import com.quameza.boosterpilot.features.account.AccountTestSupport.connectWifi
import com.quameza.boosterpilot.features.account.AccountTestSupport.idleUntil
import com.yalantis.ucrop.UCropActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.File
import java.net.URL
import java.nio.file.Path

/** My account's avatar: pick a photo, the crop screen squares it, the upload makes it the cloud's avatar. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h360dp-land")
class AvatarJobTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    private fun repository() = GlobalContext.get().get<AccountRepository>()

    @Test
    fun pickedPhotoIsCroppedAndBecomesTheAvatar() {
        connectWifi()
        cloud.addAccount("face@example.com", "Face12345", "US")
        // Signed in before the page is built, so the page opens on this account.
        runBlocking { repository().login("face@example.com", "Face12345") }
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        val page = shadowOf(activity)

        WindowTaps.tap(activity.findViewById(R.id.iv_modify_avatar))
        // The queued intent is removed when read, so the picker's entry is kept in order to answer
        // it.
        val pick = page.nextStartedActivityForResult ?: error("no photo picker was opened")
        val photo = File(ctx.cacheDir, "photo.png")
        // The photo is 300×200, so a square result can only come from the crop.
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result is delivered against the picker's own intent, so the page can match it to its
        // request.
        page.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        val crop = page.nextStartedActivityForResult ?: error("the crop screen was not opened")
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        // The crop activity is only created. Whatever result it holds at that point is handed back
        // to the page as the crop's answer.
        val cropper = shadowOf(Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get())
        page.receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)

        var avatar = ""
        // Polls until the repository's user info carries a non-empty avatar, which is captured in
        // avatar.
        assertTrue(idleUntil { repository().accountInfo.userInfo?.avatar.orEmpty().also { avatar = it }.isNotEmpty() })
        // Downloaded from CloudServer over HTTP, so the stored image is checked rather than the
        // local file.
        val stored = URL(avatar).openStream().use { BitmapFactory.decodeStream(it) }
        // 200 is the photo's shorter side, so the square kept the full height.
        assertEquals(200 to 200, stored.width to stored.height)
        // A new view model reading from the cloud has to see the same URL, so the change persists
        // beyond the page.
        val reread = UserInfoViewModel(repository()).also { runBlocking { it.refreshUserInfo() } }
        assertEquals(avatar, reread.userInfoFlow.value.avatar)
    }

    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            // Published under the test application's key before any test builds a page or
            // repository.
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            // Runs once, after the class's last test.
            cloud.stop()
        }
    }
}
