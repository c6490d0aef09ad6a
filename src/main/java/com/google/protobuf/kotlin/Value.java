/*
 * Empty marker interface that declares no members for implementers.
 */
package com.google.protobuf.kotlin;

public interface Value {
}
