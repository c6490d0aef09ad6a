package com.quameza.boosterpilot.utils.common

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration

/**
 * Hears the application's configuration changes (locale among them) once [register] is called.
 */
abstract class ConfigurationChangeListener(private val context: Context) : ComponentCallbacks {
    abstract override fun onConfigurationChanged(newConfig: Configuration)

    override fun onLowMemory() {}

    fun register() {
        context.applicationContext.registerComponentCallbacks(this)
    }
}
