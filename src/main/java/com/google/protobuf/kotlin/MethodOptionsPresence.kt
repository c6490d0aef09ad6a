/*
 * Reports which optional MethodOptions fields are present, one flag each.
 */
package com.google.protobuf.kotlin

public interface MethodOptionsPresence {
    public val hasDeprecated: Boolean

    public val hasIdempotencyLevel: Boolean

    public val hasFeatures: Boolean
}
