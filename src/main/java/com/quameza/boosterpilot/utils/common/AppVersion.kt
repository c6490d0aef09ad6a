/*
 * Exposes the app's own PackageInfo and its version values.
 */
package com.quameza.boosterpilot.utils.common

import android.content.pm.PackageInfo
import com.quameza.boosterpilot.BoosterPilotApplication

object AppVersion {
    val packageInfo: PackageInfo by lazy {
        val context = BoosterPilotApplication.applicationContext()
        context.packageManager.getPackageInfo(context.packageName, 0)
    }
    /**
     * Unlike packageInfo, this is read eagerly, so the application context must exist when
     * AppVersion is first touched.
     */
    val versionCode: Int = packageInfo.versionCode
    val versionName: String = packageInfo.versionName ?: ""

}
