/*
 * Runs DebugActivity under the test application in an 800x360 dp landscape configuration and puts
 * a known log file in the external booster_logs folder. It then taps save and follows the whole
 * export: the create-document request, a simulated pick of a content URI backed by an in-memory
 * stream, and finally a zip4j read of the written bytes to check encryption and content.
 */
package com.quameza.boosterpilot.utils.log

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.TestBoosterPilotApplication
import com.quameza.boosterpilot.WindowTaps
import net.lingala.zip4j.ZipFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The debug page's log export: "save logs" zips the booster_logs folder with the export password,
 * opens the system save dialog, and writes the zip to the place chosen there.
 */
@Config(application = TestBoosterPilotApplication::class, qualifiers = "w800dp-h360dp-land")
@RunWith(RobolectricTestRunner::class)
class DebugActivityTest {
    @Test
    fun savedLogsArriveAsAPasswordProtectedZipOfTheLogFolder() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        // The log file is created after the activity is set up but before the tap, so the export
        // must pick it up from disk.
        File(activity.getExternalFilesDir(null), "booster_logs").apply { mkdirs() }
            .resolve("booster_debugtest.log").writeText("debug page export line")

        WindowTaps.tap(activity.findViewById(R.id.btn_save_logs))
        // The zip is written on the log thread, which then opens the save dialog.
        var request: Intent? = null
        // Polls for up to 15 s, idling the main looper each round so that the request posted from
        // the log thread can run.
        val until = System.currentTimeMillis() + 15_000
        while (request == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            request = shadowOf(activity).nextStartedActivityForResult?.intent
            if (request == null) Thread.sleep(50)
        }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request!!.action)
        assertEquals("application/zip", request.type)
        // The suggested name must be booster_logs_, eight digits, an underscore, six digits and
        // .zip, for example booster_logs_12345678_123456.zip.
        assertTrue(request.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("booster_logs_\\d{8}_\\d{6}\\.zip")))

        val target = Uri.parse("content://documents/exported.zip")
        val written = ByteArrayOutputStream()
        // Any output stream opened on target now writes into written.
        shadowOf(activity.contentResolver).registerOutputStream(target, written)
        // Delivers RESULT_OK for the captured request, as if the user had picked target in the
        // save dialog.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(target))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.debug_export_success), ShadowToast.getTextOfLatestToast())
        // zip4j reads from a file, so the captured bytes are written to the cache directory first.
        val zip = File(activity.cacheDir, "exported.zip").apply { writeBytes(written.toByteArray()) }
        ZipFile(zip, "ZIP_PASSWORD_PLACEHOLDER".toCharArray()).use {
            assertTrue(it.isEncrypted)
            // The entry keeps the booster_logs/ folder prefix, so the zip holds the folder and not
            // just its files.
            val header = it.getFileHeader("booster_logs/booster_debugtest.log")!!
            assertEquals("debug page export line", it.getInputStream(header).use { s -> s.readBytes().decodeToString() })
        }
    }
}
