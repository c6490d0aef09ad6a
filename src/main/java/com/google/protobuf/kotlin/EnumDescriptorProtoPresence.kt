/*
 * Boolean flags for an EnumDescriptorProto's name, options and visibility, and for its reserved
 * range's start and end.
 */
package com.google.protobuf.kotlin

sealed interface EnumDescriptorProtoPresence {
    val hasName: Boolean
    val hasOptions: Boolean
    val hasVisibility: Boolean
    sealed interface EnumReservedRange {
        val hasStart: Boolean
        val hasEnd: Boolean
    }
}
