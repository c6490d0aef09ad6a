/*
 * Resolves a TrackingHelper from the Koin scope of the given component each time it is invoked,
 * using the stored qualifier and parameter factory; the class itself keeps no cached instance.
 */
package com.quameza.boosterpilot.features.account

import android.content.ComponentCallbacks
import com.quameza.boosterpilot.common.tracking.TrackingHelper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the [TrackingHelper] from the Koin scope of the given component.
 */
class TrackingHelperProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any? {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // The result is typed as Any?, so callers must cast it back to TrackingHelper.
        return callbacks.getKoinScope()
            .get(TrackingHelper::class, qualifier, parameters)
    }
}
