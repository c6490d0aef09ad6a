/*
 * Has a GroupingViewModel measure and store server time offsets, suspending until that finishes.
 */
package com.quameza.boosterpilot.features.group

suspend fun GroupingViewModel.measureServerTimeOffsets() {
    serverTimeSyncUseCase.measureAndStoreOffsetsForValidRobots()
}
