/*
 * Holds the twenty-one values that a composable body needs. When Compose calls it with a Composer
 * and an Int, it passes all of them, in constructor order, to agentManagerComposeScreenContent.
 */
package com.quameza.boosterpilot.features.main.agent

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.quameza.kmp.api.navigation.KmpPageRouter
import com.quameza.kmp.dependency.TrackService

/**
 * The captured values are fixed at construction. The MutableState, SnapshotStateMap and Animatable
 * fields are shared object references, so changes made through them inside the content are seen by
 * every other holder of the same objects.
 */
internal class AgentManagerComposeScreenLambda1(
    private val enabled: Boolean,
    private val activity: Activity,
    private val items: List<*>,
    private val iconBounds: MutableState<*>,
    private val iconStackBounds: MutableState<*>,
    private val hasUpdate: Boolean,
    private val progress: MutableState<*>,
    private val agentId: String,
    private val alphaAnimation: Animatable<*, *>,
    private val viewModel: AgentManagerViewModel,
    private val agentStates: MutableState<*>,
    private val showBadge: Boolean,
    private val popupState: MutableState<*>,
    private val dialogVisible: MutableState<*>,
    private val installProgress: SnapshotStateMap<*, *>,
    private val selection: MutableState<*>,
    private val onDismiss: Function0<*>,
    private val trackService: TrackService,
    private val gridState: MutableState<*>,
    private val pageRouter: KmpPageRouter,
    private val menuState: MutableState<*>,
) : Function2<Composer, Int, Unit> {
    /**
     * The Composer and the Int from the caller are appended last and passed through unchanged;
     * nothing here reads them.
     */
    override fun invoke(p1: Composer, p2: Int): Unit = agentManagerComposeScreenContent(enabled, activity, items, iconBounds, iconStackBounds, hasUpdate, progress, agentId, alphaAnimation, viewModel, agentStates, showBadge, popupState, dialogVisible, installProgress, selection, onDismiss, trackService, gridState, pageRouter, menuState, p1, p2)
}
