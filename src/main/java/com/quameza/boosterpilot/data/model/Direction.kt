/*
 * Four directions, plus NONE as the value for no direction.
 */
package com.quameza.boosterpilot.data.model

enum class Direction {
    UP, DOWN, LEFT, RIGHT, NONE
}
