package com.quameza.boosterpilot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloudstub.CloudServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import robotstub.RobotStandIn
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Path

/**
 * The README's start command (`mvn -B test -Dtest=StartAppTest`): starts the robot and cloud
 * stand-ins on this machine, points the app's settings at them, launches the app from its
 * launcher intent, follows it to the first screen, prints that screen's visible texts and writes
 * a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h360dp-land")
class StartAppTest {

    @Test
    fun start() {
        try {
            val app = RuntimeEnvironment.getApplication()
            // Fails the test here if the manifest declares no launcher activity for the package.
            val launcherIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            launch(launcherIntent.component!!.className, launcherIntent)
            // Takes the intent the launcher passed to startActivity; null means it opened nothing,
            // and error() fails with that message.
            val next = shadowOf(app).nextStartedActivity ?: error("the launcher opened no screen")
            // Robolectric does not start activities from intents by itself, so the target is built
            // by hand with the same intent, keeping its extras.
            val screen = launch(next.component!!.className, next)
            println("FIRST SCREEN ${screen.javaClass.name}")
            visibleTexts(screen.window.decorView).forEach { println("TEXT $it") }
            println("PNG ${shot(screen).absolutePath}")
        } finally {
            cloud.stop()
            robot.close()
        }
    }

    companion object {
        private lateinit var robot: RobotStandIn
        private lateinit var cloud: CloudServer

        /** Before the application starts, so every client it builds sees these settings. */
        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            robot = RobotStandIn.start("127.0.0.1")
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
            System.setProperty("boosterpilot.robot.gateway.host", robot.address)
            System.setProperty("boosterpilot.robot.ap.host", robot.address)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(className: String, intent: android.content.Intent): Activity {
        // setup() drives the activity through create, start, resume and visible before it is
        // returned.
        val activity = Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup().get()
        // In PAUSED mode, messages posted during setup wait until the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun visibleTexts(view: View): List<String> = when {
        // A hidden view drops its whole subtree; only TextViews with non-blank text contribute,
        // collected depth-first in child order.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun shot(activity: Activity): File {
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero size when the decor view was
        // never laid out; such a view yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // With NATIVE graphics mode the draw renders real pixels into the bitmap.
        view.draw(Canvas(bitmap))
        // Named by the activity's simple class name, so a later run overwrites the previous shot
        // of the same screen.
        val file = File("target/screens/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
