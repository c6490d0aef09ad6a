/*
 * Declares one suspending pick call that takes a navigation host and options and returns a
 * PickedImage or null.
 */
package com.quameza.kmp.dependency

import com.quameza.kmp.api.navigation.KmpNavigationHost
import com.quameza.kmp.dependency.annotation.AppService

@AppService
interface ImagePickerService {
    suspend fun pickImage(
        kmpNavigationHost: KmpNavigationHost,
        options: ImagePickOptions = ImagePickOptions(),
    ): PickedImage?
}
