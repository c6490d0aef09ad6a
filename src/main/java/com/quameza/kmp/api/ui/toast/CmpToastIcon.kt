/*
 * Lists the three icon kinds a toast can show: success, warning and error.
 */
package com.quameza.kmp.api.ui.toast

enum class CmpToastIcon {
    SUCCESS,
    WARNING,
    ERROR
}
