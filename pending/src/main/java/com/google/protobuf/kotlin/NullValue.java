package com.google.protobuf.kotlin;

import io.ktor.client.HttpClientConfig$$ExternalSyntheticLambda4;

import kotlin.SynchronizedLazyImpl;

/**
 * Base of the NullValue cases. NULL_VALUE is created with 0; UNRECOGNIZED keeps whatever number it
 * is given.
 */
public abstract class NullValue {
    public static final int $r8$clinit;
    public final int number;

    static {
        $r8$clinit = 0;
        HttpClientConfig$$ExternalSyntheticLambda4 lambda = new HttpClientConfig$$ExternalSyntheticLambda4(9);
        new SynchronizedLazyImpl(lambda);
    }

    public NullValue(int number) {
        this.number = number;
    }

    public int getNumber() {
        return this.number;
    }
}
