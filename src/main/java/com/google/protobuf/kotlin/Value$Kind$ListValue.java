/*
 * Wraps a ListValueInternal as the list kind of Value$Kind, passing equality, hashing and text
 * through to the wrapped object.
 */
package com.google.protobuf.kotlin;

public final class Value$Kind$ListValue implements Value$Kind {
    public final ListValueInternal value;

    public Value$Kind$ListValue(ListValueInternal listValueInternal) {
        this.value = listValueInternal;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Value$Kind$ListValue) {
            // The field is dereferenced without a null check, so the constructor argument must not
            // be null.
            return this.value.equals(((Value$Kind$ListValue) obj).value);
        }
        return false;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return "ListValue(value=" + this.value + ')';
    }
}
