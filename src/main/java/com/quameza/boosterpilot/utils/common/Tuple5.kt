package com.quameza.boosterpilot.utils.common

/** Five values combined into one, for flows combined five at a time. */
data class Tuple5<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)
