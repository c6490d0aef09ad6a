/*
 * Three interruption modes, of which AudioMode always uses DoNotMix. The entries are built once,
 * in declaration order, into EnumEntries.
 */
package io.github.daldelin.composemediaplayer;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum InterruptionMode {
    DoNotMix,
    MixWithOthers,
    DuckOthers;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
