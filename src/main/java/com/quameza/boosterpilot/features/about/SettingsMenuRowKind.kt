/*
 * Names the nine row kinds that SettingsMenuRowUi.kind can take.
 */
package com.quameza.boosterpilot.features.about

internal enum class SettingsMenuRowKind {
    About,
    Skill,
    ZeroCalibration,
    HandEyeCalibration,
    CameraView,
    Password,
    Ota,
    LogUpload,
    CustomerService,
}
