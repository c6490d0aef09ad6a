/*
 * Two surface kinds, TextureView and SurfaceView, with their entries built once into an
 * EnumEntries list.
 */
package io.github.daldelin.composemediaplayer;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SurfaceType {
    TextureView,
    SurfaceView;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
