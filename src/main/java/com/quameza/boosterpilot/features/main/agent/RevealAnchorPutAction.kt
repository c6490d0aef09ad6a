/*
 * Stores a view under a key in the shared snapshot map; an existing key has its view replaced, and
 * readers of the map observe the change.
 */
package com.quameza.boosterpilot.features.main.agent

import android.view.View
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class RevealAnchorPutAction(
    private val revealAnchors: SnapshotStateMap<String, View>,
) : Function2<String, View, Unit> {
    override fun invoke(key: String, view: View) {
        revealAnchors[key] = view
    }
}
