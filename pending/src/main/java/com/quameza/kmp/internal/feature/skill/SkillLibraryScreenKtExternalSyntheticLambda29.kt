/*
 * Forwards a fixed set of screen dependencies and states to skillLibraryScaffoldContent as a
 * three-argument function. It has no classId and only one behaviour. The thirteen captured values
 * are passed first, in constructor order, followed by the invoke arguments cast to PaddingValues,
 * Composer and Int.
 */
package com.quameza.kmp.internal.feature.skill

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import coil3.ImageLoader
import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.NavigatorService
import com.quameza.kmp.dependency.TrackService
import kotlinx.coroutines.CoroutineScope

public class SkillLibraryScreenKtExternalSyntheticLambda29(
    val viewModel: SkillViewModel,
    val trackService: TrackService,
    val flag: Boolean,
    val gridState: LazyGridState,
    uiState: MutableState<*>,
    val imageLoader: ImageLoader,
    val scope: CoroutineScope,
    val navigatorService: NavigatorService,
    val host: KmpNavigationHost,
    selectedTabState: MutableState<*>,
    searchState: MutableState<*>,
    val dialogState: MutableState<*>,
    val editorState: MutableState<*>,
) : (Any?, Any?, Any?) -> Any? {

    // Held as read-only states although the constructor receives mutable ones
    val uiState: State<*> = uiState
    val selectedTabState: State<*> = selectedTabState
    val searchState: State<*> = searchState

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // The argument order must match the parameter list of skillLibraryScaffoldContent exactly.
        // The first argument must be PaddingValues, the second a Composer and the third an Int, or
        // the casts fail at run time.
        return skillLibraryScaffoldContent(
            this.viewModel,
            this.trackService,
            this.flag,
            this.gridState,
            this.uiState,
            this.imageLoader,
            this.scope,
            this.navigatorService,
            this.host,
            this.selectedTabState,
            this.searchState,
            this.dialogState,
            this.editorState,
            first as PaddingValues,
            second as Composer,
            third as Int,
        )
    }
}
