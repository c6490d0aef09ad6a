/*
 * Variant of NullValue for the number 0, kept as the shared INSTANCE; it equals any instance of
 * its own class and hashes to one fixed constant.
 */
package com.google.protobuf.kotlin;

public final class NullValue$NULL_VALUE extends NullValue {
    public static final NullValue$NULL_VALUE INSTANCE = new NullValue$NULL_VALUE(0);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullValue$NULL_VALUE)) {
            return false;
        }
        // The number is never compared, so any two instances match.
        return true;
    }

    public final int hashCode() {
        return -213419633;
    }

    public final String toString() {
        return "NULL_VALUE";
    }

    public NullValue$NULL_VALUE(int number) {
        super(number);
    }
}
