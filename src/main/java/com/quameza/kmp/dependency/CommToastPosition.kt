/*
 * Lists three toast positions; CommToastService.show defaults to BOTTOM.
 */
package com.quameza.kmp.dependency

enum class CommToastPosition {
    TOP,
    CENTER,
    BOTTOM
}
