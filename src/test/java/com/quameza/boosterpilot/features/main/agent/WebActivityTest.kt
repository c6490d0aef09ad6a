package com.quameza.boosterpilot.features.main.agent

import android.content.Intent
import android.os.Looper
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.ui.component.BoosterWebView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robotstub.RobotStandIn
import java.io.File
import java.net.URI
import java.time.Duration

/** The agent's web component: WebActivity fetches its zip from the robot stand-in, unpacks it and shows its entry page. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun showsThePageUnpackedFromTheAgentsZip() {
        // use closes the robot when the block ends, even when an assertion fails.
        RobotStandIn.start("127.0.0.51").use {
            val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
                .putExtra(WebActivity.EXTRA_AGENT_ID, "soccer").putExtra(WebActivity.EXTRA_AGENT_IP, "127.0.0.51")
                .putExtra(WebActivity.EXTRA_AGENT_VERSION, "1.0.0").putExtra(WebActivity.EXTRA_COMPONENT_ID, "panel")
                .putExtra(WebActivity.EXTRA_WEB_PATH, "web/panel.zip")
            val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
                .findViewById<BoosterWebView>(R.id.boosterWebView)
            // Up to 200 rounds of 50 ms real sleep plus 100 ms of looper time, while the zip is
            // fetched and unpacked; the assertions below fail if no URL was loaded by then.
            repeat(200) { if (shadowOf(web).lastLoadedUrl == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
            // The loaded URL is a file URI, so it turns straight into the unpacked page on disk.
            val page = File(URI(shadowOf(web).lastLoadedUrl))
            assertTrue(page.path, page.path.endsWith("soccer/panel/1.0.0/dist/index.html"))
            assertTrue(page.readText().contains("<h1>Soccer</h1><p>web/panel.zip</p>"))
        }
    }
}
