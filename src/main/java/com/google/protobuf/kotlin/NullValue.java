/*
 * Base for the null-value variants, storing whatever number each subclass passes to its
 * constructor.
 */
package com.google.protobuf.kotlin;

public abstract class NullValue {
    public final int number;

    public NullValue(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }
}
