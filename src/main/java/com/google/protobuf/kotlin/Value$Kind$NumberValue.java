/*
 * Wraps a double as the numeric kind of Value$Kind, with equality and hashing based on the
 * double's value.
 */
package com.google.protobuf.kotlin;

public final class Value$Kind$NumberValue implements Value$Kind {
    public final double value;

    public Value$Kind$NumberValue(double value) {
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Value$Kind$NumberValue) {
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which keeps
            // equals consistent with Double.hashCode, unlike the == operator.
            return Double.compare(this.value, ((Value$Kind$NumberValue) obj).value) == 0;
        }
        return false;
    }

    public final int hashCode() {
        return Double.hashCode(this.value);
    }

    public final String toString() {
        return "NumberValue(value=" + this.value + ')';
    }
}
