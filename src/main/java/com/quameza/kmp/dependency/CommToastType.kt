/*
 * Two toast kinds for CommToastService.show, where NORMAL is the default.
 */
package com.quameza.kmp.dependency

enum class CommToastType {
    NORMAL,
    FIRMWARE_UPDATE
}
