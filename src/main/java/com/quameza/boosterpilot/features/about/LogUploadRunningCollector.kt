/*
 * Reacts to each "upload running" signal by showing the log progress dialog. Every signal is
 * logged, but the dialog flags are raised only while the dialog is hidden.
 */
package com.quameza.boosterpilot.features.about

import androidx.compose.runtime.MutableState

import com.quameza.boosterpilot.utils.log.BLog

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class LogUploadRunningCollector(
    private val progressDialogShown: MutableStateFlow<Boolean>,
    private val showLogProgressDialog: MutableState<Boolean>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        BLog.i("SettingsScreenRoute", "logUpload workRunning")
        // Repeated running signals are harmless: a second one finds the dialog already shown and
        // changes nothing.
        if (!isLogProgressDialogShown(showLogProgressDialog)) {
            progressDialogShown.value = true
            setLogProgressDialogShown(showLogProgressDialog, true)
        }
    }
}
