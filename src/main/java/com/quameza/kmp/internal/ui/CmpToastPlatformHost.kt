/*
 * Declares the show, hide and dispose operations of a platform toast host.
 */
package com.quameza.kmp.internal.ui

interface CmpToastPlatformHost {
    fun show(presentationState: CmpToastPresentationState): Boolean

    fun hide()

    fun dispose()
}
