/*
 * Wraps a StructInternal as the struct kind of Value$Kind, with equality, hashing and text
 * delegated to the wrapped object.
 */
package com.google.protobuf.kotlin;

public final class Value$Kind$StructValue implements Value$Kind {
    public final StructInternal value;

    public Value$Kind$StructValue(StructInternal structInternal) {
        this.value = structInternal;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Value$Kind$StructValue) {
            // Two wrappers match exactly when their StructInternal objects are equal by that
            // type's equals; the field is not null-checked.
            return this.value.equals(((Value$Kind$StructValue) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "StructValue(value=" + this.value + ')';
    }
}
