/*
 * Wraps a String as the text kind of Value$Kind; equality and hashing use the string's content.
 */
package com.google.protobuf.kotlin;

public final class Value$Kind$StringValue implements Value$Kind {
    public final String value;

    public Value$Kind$StringValue(String value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Value$Kind$StringValue) {
            // Compares characters rather than identity, so two distinct String objects reading "a"
            // give equal wrappers; the stored string must not be null.
            return this.value.equals(((Value$Kind$StringValue) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "StringValue(value=" + this.value + ')';
    }
}
