/*
 * Keeps two composable lambdas as values of one object, so each is built once and every caller
 * gets the same instance.
 */
package com.quameza.kmp.internal.feature.store.main

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.icon_arrow_left
import org.jetbrains.compose.resources.painterResource

/**
 * The icon has a null content description, so accessibility services pass over it, and the grid
 * lambda ignores its Int index, showing one loading card per cell.
 */
internal object `ComposableSingletons$StoreScreenKt` {
    // Back arrow icon
    val `lambda$-1811365326`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.icon_arrow_left),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    // Placeholder grid item shown while the store is loading
    val `lambda$816323731`: @Composable LazyGridItemScope.(Int) -> Unit = {
        StoreLoadingCard()
    }
}
