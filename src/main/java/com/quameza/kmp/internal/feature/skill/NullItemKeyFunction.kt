package com.quameza.kmp.internal.feature.skill

// Item content type provider that always yields null.
private data object NullItemKeyFunction : Function1<Any?, Nothing?> {
    /**
     * Ignores its argument, so a null item also yields null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
