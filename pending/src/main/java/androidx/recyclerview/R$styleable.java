/*
 * Declares the attribute-id array for one styleable, read by index through the platform's
 * styled-attribute lookup.
 */
package androidx.recyclerview;

public abstract class R$styleable {
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969300, 2130969639, 2130969716, 2130969739};
}
