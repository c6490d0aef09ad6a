/*
 * Fetches a TrackingHelper from the given component's Koin scope on every invocation, forwarding
 * the optional qualifier and parameters producer; holding this provider does not retain the
 * resolved instance.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import android.content.ComponentCallbacks

import com.quameza.boosterpilot.common.tracking.TrackingHelper

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingHelperProvider(
    private val inject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<TrackingHelper> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TrackingHelper =
        inject.getKoinScope().get<TrackingHelper>(qualifier = qualifier, parameters = parameters)
}
