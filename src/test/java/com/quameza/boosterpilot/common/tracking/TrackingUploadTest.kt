package com.quameza.boosterpilot.common.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import cloudstub.CloudServer
import com.quameza.boosterpilot.TestBoosterPilotApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.nio.file.Path

/**
 * Tracking upload: an event tracked through the app's TrackingHelper (from its Koin module) is
 * stored, then posted to the cloud stand-in's events API. The cloud setting is made before the
 * application starts, since the tracking Retrofit client reads its base URL once.
 */
@Config(application = TestBoosterPilotApplication::class)
@RunWith(RobolectricTestRunner::class)
class TrackingUploadTest {
    companion object {
        private lateinit var cloud: CloudServer

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
            // The test application keeps this value, since it sets its loopback default only when
            // the property is unset.
            System.setProperty(TestBoosterPilotApplication.CLOUD_URL, cloud.baseUrl())
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() {
            cloud.stop()
        }
    }

    @Test
    fun trackedEventReachesTheCloud() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        // Anything that queries the active network's capabilities now sees Wi-Fi.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        GlobalContext.get().get<TrackingHelper>().track(TrackingHelper.EventType.PAGE_VIEW, "debug_page")

        val until = System.currentTimeMillis() + 15_000
        // Stops at the first recorded event or at the deadline; the assertion then tells a timeout
        // (0) apart from success.
        while (cloud.trackingEventCount("page_view") == 0L && System.currentTimeMillis() < until) {
            // Runs the main looper's queue, then sleeps so the upload can proceed on other
            // threads.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertEquals(1L, cloud.trackingEventCount("page_view"))
    }
}
