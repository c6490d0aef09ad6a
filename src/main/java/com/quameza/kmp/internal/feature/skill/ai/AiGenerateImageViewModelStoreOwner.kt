/*
 * Holds its own ViewModelStore, so view models resolved through it live apart from the screen's.
 */
package com.quameza.kmp.internal.feature.skill.ai

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class AiGenerateImageViewModelStoreOwner : ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()
}
