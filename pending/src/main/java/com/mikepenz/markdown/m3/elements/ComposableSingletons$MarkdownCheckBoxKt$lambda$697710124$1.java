/*
 * Draws a Material 3 Checkbox from a checked flag and a modifier. It records change bits for both
 * and skips the call when the flags masked by 147 equal 146 and the composer is skipping.
 */
package com.mikepenz.markdown.m3.elements;

import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ComposableSingletons$MarkdownCheckBoxKt$lambda$697710124$1 implements Function4 {

    public static final ComposableSingletons$MarkdownCheckBoxKt$lambda$697710124$1 INSTANCE = new ComposableSingletons$MarkdownCheckBoxKt$lambda$697710124$1();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Modifier modifier = (Modifier) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        modifier.getClass();
        if ((intValue & 6) == 0) {
            intValue |= ((GapComposer) composer).changed(booleanValue) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= ((GapComposer) composer).changed(modifier) ? 32 : 16;
        }
        if ((intValue & 147) != 146 || !((GapComposer) composer).getSkipping()) {
            // The Checkbox flags keep the checked bits (mask 14), add 48 for the null second
            // argument, and shift the modifier's bits up three places into the third slot. For
            // example, 4|16 = 20 becomes 4|48|128 = 180.
            CheckboxKt.Checkbox(booleanValue, null, modifier, false, composer, (intValue & 14) | 48 | ((intValue << 3) & 896));
        } else {
            ((GapComposer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
