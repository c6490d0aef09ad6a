/*
 * Empty interface implemented by the bool, number, string, null, list and struct wrappers.
 */
package com.google.protobuf.kotlin;

public interface Value$Kind {
}
