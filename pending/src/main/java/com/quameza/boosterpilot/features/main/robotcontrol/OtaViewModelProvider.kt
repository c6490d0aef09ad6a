package com.quameza.boosterpilot.features.main.robotcontrol

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import com.quameza.boosterpilot.features.ota.OTAViewModel

import kotlin.jvm.functions.Function0

import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OtaViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<OTAViewModel> {
    override fun invoke(): OTAViewModel {
        val storePromise = activity.viewModelStore
        // A null extrasProducer falls back to the activity's default creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = StrikeThroughDelimiterParser.getKoinScope(activity)
        // Kept in the activity's ViewModelStore, so repeated calls return the same OTAViewModel
        // until the store is cleared. Parameters are used only when it is first created.
        return resolveViewModel(
            OTAViewModel::class,
            storePromise,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
