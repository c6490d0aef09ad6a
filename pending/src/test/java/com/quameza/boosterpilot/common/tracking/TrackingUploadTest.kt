package com.quameza.boosterpilot.common.tracking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import cloudstub.CloudServer
import com.quameza.boosterpilot.common.sentry.BoosterSentry
import com.quameza.boosterpilot.data.datasource.local.AccountLocalDataSource
import com.quameza.boosterpilot.data.datasource.remote.AccountRemoteDataSource
import com.quameza.boosterpilot.data.repository.impl.AccountRepositoryImpl
import com.quameza.boosterpilot.data.session.DefaultActiveRobotSessionProvider
import com.quameza.boosterpilot.utils.net.http.AccountCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.nio.file.Path

/**
 * Tracking upload: an event tracked by TrackingHelper is stored, then posted to the cloud's events API.
 * Waits in pending/ with the classes it runs: it needs BoosterPilotApplication as the Robolectric
 * application (@Config below) once the start issue brings it into the build.
 */
@org.robolectric.annotation.Config(application = com.quameza.boosterpilot.BoosterPilotApplication::class)
@RunWith(RobolectricTestRunner::class)
class TrackingUploadTest {
    @Test
    fun trackedEventReachesTheCloud() {
        val cloud = CloudServer.start(0, Path.of("stubs/cloud/cloud-data.json"))
        System.setProperty("boosterpilot.cloud.url", cloud.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

        val accounts = AccountRepositoryImpl(AccountLocalDataSource(), AccountRemoteDataSource(AccountCall()), BoosterSentry())
        val helper = TrackingHelper(app, TrackingDataFactory(DefaultActiveRobotSessionProvider(), accounts))
        helper.track(TrackingHelper.EventType.PAGE_VIEW, "debug_page")

        val until = System.currentTimeMillis() + 15_000
        while (cloud.trackingEventCount("page_view") == 0L && System.currentTimeMillis() < until) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertEquals(1L, cloud.trackingEventCount("page_view"))
        cloud.stop()
    }
}
