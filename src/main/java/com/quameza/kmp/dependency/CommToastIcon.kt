/*
 * Lists the three icon choices a caller may pass to CommToastService.show.
 */
package com.quameza.kmp.dependency

enum class CommToastIcon {
    SUCCESS,
    WARNING,
    ERROR
}
