/*
 * Bundles left labels, five ShortCut lists and the starting left and right selection indices into
 * one private immutable value.
 */
package com.quameza.boosterpilot.features.orchestration.manager

import com.quameza.boosterpilot.features.main.agent.ShortCut

private data class OrchShortcutBuckets(
    val leftLabels: List<String>,
    val lt: List<ShortCut>,
    val lb: List<ShortCut>,
    val rt: List<ShortCut>,
    val rb: List<ShortCut>,
    val single: List<ShortCut>,
    val initialLeftIndex: Int,
    val initialRightIndex: Int
)
