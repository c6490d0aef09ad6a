/*
 * Builds OrchEditorViewModel on demand for an activity through Koin's view model resolution. As a
 * function type it can be handed to a lazy delegate, so nothing is resolved until the first
 * invoke. Each call resolves against the activity's view model store and Koin scope, using the
 * qualifier and parameters supplied at construction.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

/**
 * Lazily resolves OrchEditorViewModel from the activity's view model store, using the scope from
 * activity.getKoinScope().
 */
class OrchEditorViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OrchEditorViewModel {
    /**
     * The caller's extras producer wins, and the activity's default creation extras are used when
     * it is absent or returns null.
     */
    @OptIn(KoinInternalApi::class)
    @MainThread
    override fun invoke(): OrchEditorViewModel {
        // The null argument is the view model key, so the store's default key for the class is
        // used.
        return resolveViewModel(
            OrchEditorViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
