// Stand-in for part of ComposeMediaPlayer (io.github.kdroidfilter:composemediaplayer, not served by
// any registry), under the tree's package: what entering picture-in-picture gave.
package io.github.daldelin.composemediaplayer.util

sealed class PipResult {
    object Success : PipResult()

    object NotSupported : PipResult()
}
