package com.quameza.boosterpilot

import android.content.ContentProvider
import android.content.pm.ProviderInfo
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import org.koin.core.context.stopKoin

/**
 * The application Robolectric starts in this package's tests (Test + the manifest's application
 * class). It does what the device's start-up providers would do before the app's own onCreate:
 * WorkManager (androidx.startup) and Compose resources' context provider. The cloud setting
 * points at loopback unless a test has already set it. Koin is stopped first, since each test
 * starts the program again in the same JVM.
 */
class TestBoosterPilotApplication : BoosterPilotApplication() {
    override fun onCreate() {
        if (System.getProperty(CLOUD_URL) == null) System.setProperty(CLOUD_URL, "http://127.0.0.1:18080/")
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        // As the system installs a manifest provider: instantiate, attachInfo (which calls onCreate).
        val provider = Class.forName("org.jetbrains.compose.resources.AndroidContextProvider")
            .getDeclaredConstructor().newInstance() as ContentProvider
        provider.attachInfo(this, ProviderInfo().apply {
            authority = "com.quameza.boosterpilot.resources.AndroidContextProvider"
            name = provider.javaClass.name
        })
        stopKoin()
        super.onCreate()
    }

    companion object {
        const val CLOUD_URL = "boosterpilot.cloud.url"
    }
}
