package com.quameza.kmp.internal.feature.skill

/**
 * File-private, so only layouts in this file depend on seven columns.
 */
private const val CLOUD_GRID_COLUMN_COUNT = 7
