package com.quameza.boosterpilot.features.orchestration.editor

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.text.resolveViewModel
import org.intellij.markdown.flavours.gfm.StrikeThroughDelimiterParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves OrchEditorViewModel from the activity's view model store, using the scope from
 * StrikeThroughDelimiterParser.getKoinScope(activity).
 */
class OrchEditorViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> OrchEditorViewModel {
    @MainThread
    override fun invoke(): OrchEditorViewModel {
        // If extrasProducer is null or returns null, the activity's default creation extras are
        // used.
        return resolveViewModel(
            OrchEditorViewModel::class,
            activity.viewModelStore,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            StrikeThroughDelimiterParser.getKoinScope(activity),
            parameters
        )
    }
}
