package com.quameza.kmp.api.navigation

import androidx.compose.runtime.Composable
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.navigation.KmpPageResult
import kotlinx.serialization.json.Json

/** Receives what a KMP page hands back when it closes (the app reads resultJson and closeReason). */
typealias KmpNavigationResultListener = (KmpPageResult) -> Unit

/** A composable shown by KmpPageRouter.showDialog; it closes itself through the navigator. */
typealias KmpDialogContent = @Composable (KmpPageNavigator) -> Unit

/** Encodes page args into the intent; pages decode them with the same lenient settings. */
internal val kmpNavigationJson = Json { ignoreUnknownKeys = true }
