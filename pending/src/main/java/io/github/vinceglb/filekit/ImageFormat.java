/*
 * Two image formats, JPEG and PNG, whose entries are built once into an EnumEntries list.
 */
package io.github.vinceglb.filekit;

import kotlin.ResultKt;
import kotlin.enums.EnumEntries;

public enum ImageFormat {
    JPEG,
    PNG;

    private static final EnumEntries $ENTRIES = ResultKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
