/*
 * Waits two seconds, then asks the view model to try getting the API version.
 */
package com.quameza.boosterpilot.features.bluetooth

import kotlinx.coroutines.delay

internal suspend fun tryGetApiVersionDelay(model: ApConnectingViewModel) {
    delay(2000)
    model.tryGetApiVersion()
}
