/*
 * Removes a key and its view from the shared snapshot map; removing a key that is absent leaves
 * the map unchanged.
 */
package com.quameza.boosterpilot.features.main.agent

import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class RevealAnchorRemoveAction(
    private val revealAnchors: SnapshotStateMap<String, View>,
) : Function1<String, Unit> {
    override fun invoke(key: String) {
        revealAnchors.remove(key)
    }
}
