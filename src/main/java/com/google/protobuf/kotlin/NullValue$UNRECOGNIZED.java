/*
 * Variant of NullValue that holds a number with no named constant, keeping it in its own field so
 * that equality, hashing and text all follow that number.
 */
package com.google.protobuf.kotlin;

public final class NullValue$UNRECOGNIZED extends NullValue {
    public final int number;

    public NullValue$UNRECOGNIZED(int number) {
        super(number);
        this.number = number;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullValue$UNRECOGNIZED)) {
            return false;
        }
        NullValue$UNRECOGNIZED unrecognized = (NullValue$UNRECOGNIZED) obj;
        // Equal only when the stored numbers match, e.g. UNRECOGNIZED(3) equals UNRECOGNIZED(3)
        // but not UNRECOGNIZED(4).
        return this.number == unrecognized.number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    public final int hashCode() {
        return Integer.hashCode(this.number);
    }

    public final String toString() {
        return "UNRECOGNIZED(number=" + this.number + ')';
    }
}
