package com.google.protobuf.kotlin

/**
 * `google.protobuf.ListValue`: a JSON array, its items as Values.
 */
public interface ListValue {
    public val values: List<Value>
}
