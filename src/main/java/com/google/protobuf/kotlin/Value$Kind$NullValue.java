/*
 * Wraps a NullValue as one kind of Value$Kind; equality and hashing defer to the wrapped
 * NullValue.
 */
package com.google.protobuf.kotlin;

public final class Value$Kind$NullValue implements Value$Kind {
    public final NullValue value;

    public Value$Kind$NullValue(NullValue nullValue) {
        this.value = nullValue;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Value$Kind$NullValue) {
            // A wrapped NULL_VALUE therefore matches any wrapped NULL_VALUE, while wrapped
            // UNRECOGNIZED values match only when their numbers are equal.
            return this.value.equals(((Value$Kind$NullValue) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "NullValue(value=" + this.value + ')';
    }
}
