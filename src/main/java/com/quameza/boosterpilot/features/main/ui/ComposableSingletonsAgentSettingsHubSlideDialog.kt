/*
 * Holds five composable lambdas typed as navigation-compose destination content, each run in an
 * AnimatedContentScope with the route's NavBackStackEntry. None reads that entry or any shared
 * state, so their output never varies with route arguments, and they can be invoked in any order.
 */
package com.quameza.boosterpilot.features.main.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

// Placeholder destinations: each renders an empty top-start aligned box.
internal val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    Box(Modifier, Alignment.TopStart) {
    }
}

/**
 * Same body as lambda1: a route given this content draws a childless box.
 */
internal val lambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    Box(Modifier, Alignment.TopStart) {
    }
}

internal val lambda3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    Box(Modifier, Alignment.TopStart) {
    }
}

internal val lambda4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    Box(Modifier, Alignment.TopStart) {
    }
}

internal val lambda5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { it: NavBackStackEntry ->
    Box(Modifier, Alignment.TopStart) {
    }
}
