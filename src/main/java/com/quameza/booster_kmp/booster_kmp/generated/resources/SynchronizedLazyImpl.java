package com.quameza.booster_kmp.booster_kmp.generated.resources;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * The holders' lazy delegate (written for the build): kotlin.SynchronizedLazyImpl, which the decompiled holders
 * name, is package-private in the Kotlin stdlib and has no one-argument constructor, so Java cannot build it.
 * This one hands the initialiser to the stdlib's synchronized lazy and reads through it.
 */
public final class SynchronizedLazyImpl<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    public SynchronizedLazyImpl(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
