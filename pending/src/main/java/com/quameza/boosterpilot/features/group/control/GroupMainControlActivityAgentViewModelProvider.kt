/*
 * Builds a callable that, when invoked, gets GroupAgentViewModel through Koin's resolveViewModel,
 * keeping the instance in the activity's ViewModelStore and resolving from the activity's Koin
 * scope.
 */
package com.quameza.boosterpilot.features.group.control

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

// Resolves GroupAgentViewModel from the activity's Koin scope.
class GroupMainControlActivityAgentViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GroupAgentViewModel> {
    /**
     * resolveViewModel is marked as internal Koin API, so this opt-in is needed to call it.
     */
    @OptIn(KoinInternalApi::class)
    public override operator fun invoke(): GroupAgentViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller win; the activity's defaults apply only when no producer was
        // given.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // The null argument is the key, so resolveViewModel uses its default key.
        return resolveViewModel(
            GroupAgentViewModel::class, viewModelStore, null, extras,
            qualifier, activity.getKoinScope(), parameters
        )
    }
}
