/*
 * Wraps a boolean as one kind of Value$Kind, with equality, hashing and text all based on that
 * boolean.
 */
package com.google.protobuf.kotlin;

public final class Value$Kind$BoolValue implements Value$Kind {
    public final boolean value;

    public Value$Kind$BoolValue(boolean value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        // Any other Value$Kind, even one wrapping an equal payload, compares unequal.
        if (obj instanceof Value$Kind$BoolValue) {
            return this.value == ((Value$Kind$BoolValue) obj).value;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    public final String toString() {
        return "BoolValue(value=" + this.value + ')';
    }
}
