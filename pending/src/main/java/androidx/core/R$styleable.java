/*
 * Holds the integer attribute-id arrays for a set of styleables, one public static final array per
 * styleable. Android code passes such arrays to its styled-attribute lookup and then reads each
 * value back by its position in the array.
 */
package androidx.core;

public abstract class R$styleable {
    /**
     * The position of each id fixes the index its value is read at, so reordering entries changes
     * which attribute every index returns.
     */
    public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968626, 2130969290};
    public static final int[] FontFamily = {2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969119, 2130969129, 2130969130, 2130969131, 2130969967};
    public static final int[] FontFamilyProviderFallback = {2130969127, 2130969128, 2130969130};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = {16843173, 16844052};
}
