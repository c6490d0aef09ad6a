/*
 * Shows an agent-upgrade offer as a Compose dialog, starts the install through
 * AgentInstallCoordinator, then swaps in a progress dialog until the install ends or the user
 * leaves it. AgentCheckUpgradeDialog turns KmpPageNavigator closes into the two callbacks of
 * AgentCheckUpgradeDialogContent. The content keeps two remembered flags: isLoading drives the
 * confirm button's spinner, and showSecondDialog replaces the first dialog with
 * AgentUpgradeProgressDialog once resumeInstall answers. The progress dialog reads the
 * coordinator's progressMap for the bar and registers a listener that shows a success toast. A
 * terminal state or the background button sets dismissDialog, and an effect then calls
 * onDismissRequest.
 */
package com.quameza.kmp.internal.feature.store.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.quameza.booster_kmp.booster_kmp.generated.resources.Res
import com.quameza.booster_kmp.booster_kmp.generated.resources.cancel
import com.quameza.booster_kmp.booster_kmp.generated.resources.icon_update_version
import com.quameza.booster_kmp.booster_kmp.generated.resources.new_version_available
import com.quameza.booster_kmp.booster_kmp.generated.resources.run_in_background
import com.quameza.booster_kmp.booster_kmp.generated.resources.update_now
import com.quameza.booster_kmp.booster_kmp.generated.resources.update_sucess
import com.quameza.booster_kmp.booster_kmp.generated.resources.updating_to
import com.quameza.kmp.api.feature.store.AgentInstallCoordinator
import com.quameza.kmp.api.feature.store.AgentInstallListener
import com.quameza.kmp.dependency.CommToastIcon
import com.quameza.kmp.dependency.CommToastPosition
import com.quameza.kmp.dependency.CommToastService
import com.quameza.kmp.internal.feature.store.model.AgentInstallProgress
import com.quameza.kmp.internal.feature.store.model.CheckUpdateResult
import com.quameza.kmp.internal.feature.store.model.isCompleteState
import com.quameza.kmp.internal.feature.store.model.isFailedState
import com.quameza.kmp.internal.navigation.KmpPageCloseReason
import com.quameza.kmp.internal.navigation.KmpPageNavigator
import com.quameza.kmp.internal.ui.CustomDensity
import com.quameza.kmp.internal.net.rpc.GrpcException
import com.quameza.kmp.internal.net.rpc.RpcCallback

import booster.agent.manager.AgentInstallFromStoreResponse

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

/**
 * Page-level entry that always shows the dialog and maps each way of leaving it to a navigator
 * close reason.
 */
@Composable
fun AgentCheckUpgradeDialog(
    navigator: KmpPageNavigator,
    robotIp: String,
    agentId: String,
    robotModel: String,
    result: CheckUpdateResult
) {
    // Dismissing the dialog (back or outside tap) closes the page with BACK, while the Cancel
    // button goes through onConfirm and closes it with CANCELLED.
    AgentCheckUpgradeDialogContent(
        true, robotIp, agentId, robotModel, result,
        { navigator.close(closeReason = KmpPageCloseReason.BACK) },
        { navigator.close(closeReason = KmpPageCloseReason.CANCELLED) })
}

/**
 * Hosts both stages of the upgrade flow, so the update result, agent id and callbacks only have to
 * be passed once; onConfirm falls back to onDismissRequest when a caller gives only one callback.
 */
@Composable
fun AgentCheckUpgradeDialogContent(
    show: Boolean,
    robotIp: String,
    agentId: String,
    robotModel: String,
    result: CheckUpdateResult,
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit = onDismissRequest,
) {
    // The return comes before any remember call, so while hidden no state is kept and both flags
    // start again at false the next time show is true.
    if (!show) return
    // Set to true on tap and back to false in either RPC callback, so the spinner lasts exactly as
    // long as the resumeInstall request.
    val isLoading = remember { mutableStateOf(false) }
    // Nothing in this function sets it back to false, so once the install request succeeds the
    // first dialog is not composed again while this content stays in composition.
    val showSecondDialog = remember { mutableStateOf(false) }
    // The same coordinator instance is handed to the progress dialog, so the install it resumes
    // and the progress it reports come from one object.
    val koin = koinInject<AgentInstallCoordinator>()
    if (!showSecondDialog.value) {
        // Back presses and outside taps call onDismissRequest directly, without going through
        // either button.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = DialogProperties()
        ) {
            CustomDensity {
                // Width is fixed at 306dp and height capped at 288dp, so a long changelog cannot
                // grow the panel; the inner Text scrolls instead.
                Box(
                    modifier = Modifier.width(306.dp)
                        .heightIn(max = 288.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(AgentCheckUpgradeDialogColors.panelBackground)
                        .padding(start = 32.dp, top = 16.dp, bottom = 32.dp, end = 32.dp)
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        Image(
                            painter = painterResource(Res.drawable.icon_update_version),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // A null version is formatted into the title as an empty string rather
                        // than hiding the title.
                        Text(
                            text = stringResource(Res.string.new_version_available, result.version ?: ""),
                            color = AgentCheckUpgradeDialogColors.title,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp,
                            maxLines = 1,
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // The changelog is capped at 72dp and scrolls vertically, keeping the
                        // buttons below it on screen however long the text is.
                        Text(
                            text = result.changelog ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 72.dp)
                                .verticalScroll(rememberScrollState()),
                            color = AgentCheckUpgradeDialogColors.description,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 24.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Cancel calls onConfirm, which in AgentCheckUpgradeDialog closes the
                            // page with CANCELLED.
                            DialogActionButton(
                                text = stringResource(Res.string.cancel),
                                textColor = AgentCheckUpgradeDialogColors.cancelText,
                                background = Color.White,
                                onClick = onConfirm,
                                stroke = BorderStroke(1.dp, AgentCheckUpgradeDialogColors.cancelBorder)
                            )
                            // Starts the install for this agent and robot model; the outcome
                            // arrives only through the RpcCallback, and this click handler returns
                            // right away.
                            DialogActionButton(
                                text = stringResource(Res.string.update_now),
                                textColor = AgentCheckUpgradeDialogColors.confirmText,
                                background = AgentCheckUpgradeDialogColors.confirmBackground,
                                onClick = {
                                    isLoading.value = true
                                    koin.resumeInstall(
                                        agentId,
                                        robotModel,
                                        object : RpcCallback<AgentInstallFromStoreResponse> {
                                            // On failure only the spinner stops, so the first
                                            // dialog stays open and the user can tap Update again
                                            // or cancel.
                                            override fun onFailure(e: GrpcException) {
                                                isLoading.value = false
                                            }

                                            // A successful reply both stops the spinner and
                                            // switches to the progress stage, because the two
                                            // flags are read on the next recomposition.
                                            override fun onResponse(rsp: AgentInstallFromStoreResponse) {
                                                isLoading.value = false
                                                showSecondDialog.value = true
                                            }
                                        })
                                },
                                loading = isLoading.value
                            )
                        }
                    }
                }
            }
        }
    } else {
        // Receives the coordinator already injected above and the same onDismissRequest, so
        // leaving the progress stage closes the page with BACK in the wrapper.
        AgentUpgradeProgressDialog(
            true,
            agentId,
            result.version ?: "",
            koin,
            onDismissRequest
        )
    }

}

/**
 * Shows install progress for one agent, read from the coordinator's progressMap by agentId, and
 * closes itself when that agent reaches a complete or failed state or the user chooses to run it
 * in the background.
 */
@Composable
fun AgentUpgradeProgressDialog(
    show: Boolean,
    agentId: String,
    targetVersion: String,
    agentInstallCoordinator: AgentInstallCoordinator,
    onDismissRequest: () -> Unit
) {
    if (!show) return
    // Closing is requested by setting this flag instead of calling onDismissRequest directly,
    // because the request can come from inside composition, where calling the callback would be a
    // side effect.
    val dismissDialog = remember { mutableStateOf(false) }
    // Keyed on the flag, so the effect restarts when it turns true and calls onDismissRequest
    // once, after the composition that set it.
    LaunchedEffect(dismissDialog.value) {
        if (dismissDialog.value) {
            onDismissRequest()
        }
    }
    val toastService = koinInject<CommToastService>()
    // Collected with the lifecycle, so the map is only read while the host is at least started;
    // the bar and the auto-close below both use this value.
    val installProgress by agentInstallCoordinator.progressMap.collectAsStateWithLifecycle()
    // Resolved here during composition because the listener below runs outside any composable and
    // cannot call stringResource.
    val updateSuccessText = stringResource(Res.string.update_sucess)
    // Keyed on Unit, so the listener is registered once each time this dialog enters composition.
    LaunchedEffect(Unit) {
        agentInstallCoordinator.subscribeInstallProgress(object : AgentInstallListener {
            override fun onUpdateInstallProgress(map: Map<String, AgentInstallProgress>) {
                // The map holds entries for several agents; only this dialog's agent is checked,
                // and a missing entry is ignored.
                val progress = map[agentId]
                if (progress != null && (isCompleteState(progress.state) || isFailedState(progress.state))) {
                    // The listener removes itself on the first terminal state it sees, so the
                    // success toast is shown at most once for that registration.
                    agentInstallCoordinator.unsubscribeInstallProgress(this)
                    // Failed installs end the subscription without any toast; only completion
                    // shows one.
                    if (isCompleteState(progress.state)) {
                        toastService.show(
                            updateSuccessText,
                            position = CommToastPosition.TOP,
                            icon = CommToastIcon.SUCCESS
                        )
                    }
                }
            }
        })
    }
    // Back presses and outside taps close the dialog immediately, without the dismissDialog flag.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        CustomDensity {
            // Unlike the first stage this panel has a fixed 237dp height, since its content has no
            // variable-length text.
            Box(
                modifier = Modifier.width(306.dp).height(237.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(AgentCheckUpgradeDialogColors.panelBackground)
                    .padding(start = 32.dp, top = 16.dp, bottom = 32.dp, end = 32.dp)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Image(
                        painter = painterResource(Res.drawable.icon_update_version),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp)
                    )
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = stringResource(Res.string.updating_to, targetVersion),
                        color = AgentCheckUpgradeDialogColors.title,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(11.dp))
                    // The grey track spans the full width, and the coloured bar inside it is sized
                    // from totalProgress.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(12.dp)
                            .clip(RoundedCornerShape(26.dp))
                            .background(AgentCheckUpgradeDialogColors.progresBarBackground)
                    ) {
                        // No entry yet for this agent is treated as zero progress.
                        val progress = installProgress[agentId]
                        // Worked example: totalProgress 5 gives 5 / 100.0f = 0.05, raised to 0.1
                        // by maxOf, with the label "5%"; 60 gives a 0.6 width bar with the label
                        // "60%".
                        val totalProgress = progress?.totalProgress ?: 0
                        // A finished or failed install closes the dialog
                        if (progress != null && (isCompleteState(progress.state) || isFailedState(progress.state))) {
                            // Setting state here during composition is picked up by the
                            // LaunchedEffect above, which performs the actual dismissal.
                            dismissDialog.value = true
                        }
                        // The bar keeps at least 10% width so the percentage label stays visible
                        Box(
                            modifier = Modifier.fillMaxWidth(fraction = maxOf(0.1f, totalProgress / 100.0f))
                                .height(12.dp)
                                .clip(RoundedCornerShape(26.dp))
                                .background(AgentCheckUpgradeDialogColors.progresBarForeground)
                                .padding(horizontal = 3.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // The label sits at the right end of the filled bar because of
                            // CenterEnd, so it moves along as progress grows.
                            Text(
                                text = "$totalProgress%",
                                modifier = Modifier.wrapContentSize(),
                                color = Color.White,
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                                lineHeight = 9.sp,
                                maxLines = 1
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    // The background button only sets dismissDialog; nothing in this function
                    // cancels or pauses the install.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(42.dp)
                            .clip(RoundedCornerShape(26.dp))
                            .border(
                                BorderStroke(1.dp, AgentCheckUpgradeDialogColors.cancelBorder),
                                RoundedCornerShape(26.dp)
                            )
                            .background(Color.White)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null, onClick = {
                                    dismissDialog.value = true
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Uses the same colours as the Cancel button of the first dialog, so both
                        // stages have the same secondary action style.
                        Text(
                            text = stringResource(Res.string.run_in_background),
                            color = AgentCheckUpgradeDialogColors.cancelText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 14.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a fixed 115 by 42dp rounded button for the first dialog; stroke is optional and loading
 * swaps the label for a spinner.
 */
@Composable
private fun DialogActionButton(
    text: String,
    textColor: Color,
    background: Color,
    onClick: () -> Unit,
    stroke: BorderStroke? = null,
    loading: Boolean = false
) {
    // The border is added only when stroke is given, with the same 26dp corner radius as the clip,
    // so outlined and filled buttons keep one shape.
    Box(
        modifier = Modifier.width(115.dp)
            .height(42.dp)
            .clip(RoundedCornerShape(26.dp))
            .then(if (stroke != null) Modifier.border(stroke, RoundedCornerShape(26.dp)) else Modifier)
            .background(background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null, onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The spinner takes textColor, so on either background it has the same contrast as the
        // label it replaces.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = textColor,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = text,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 14.sp
            )
        }
    }
}
