/*
 * Resolves the OTAViewModel for the given activity through Koin when invoked, so the instance is
 * held by that activity's ViewModelStore.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.quameza.boosterpilot.features.ota.OTAViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class OtaViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<OTAViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): OTAViewModel {
        val storePromise = activity.viewModelStore
        // The producer, when present, is invoked on every call; otherwise the activity's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Arguments go in this order: class, store, a null key, extras, qualifier, scope and
        // parameters; the qualifier and parameters are passed through unchanged.
        return resolveViewModel(
            OTAViewModel::class,
            storePromise,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
