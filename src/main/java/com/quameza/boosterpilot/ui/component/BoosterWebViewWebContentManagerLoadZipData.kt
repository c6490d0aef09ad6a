/*
 * Reads the named asset, with .zip appended, into bytes via fileSystemHelper.
 */
package com.quameza.boosterpilot.ui.component

internal fun BoosterWebView.loadZipData(assetZipName: String): ByteArray? {
        return fileSystemHelper.readZipFromAssetsToByteArray("$assetZipName.zip")
    }
