/*
 * Renders a Markdown success state inside composition: invoke unpacks the state, components,
 * modifier, composer and change flags, and fills in change bits for each argument the caller left
 * unset. It then either calls DateUtils.MarkdownSuccess or tells the composer to skip the group.
 */
package com.mikepenz.markdown.m3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;

import com.mikepenz.markdown.compose.components.MarkdownComponents;
import com.mikepenz.markdown.model.State$Success;

import io.sentry.DateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ComposableSingletons$MarkdownKt$lambda$115412490$1 implements Function5 {

    public static final ComposableSingletons$MarkdownKt$lambda$115412490$1 INSTANCE = new ComposableSingletons$MarkdownKt$lambda$115412490$1();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        State$Success success = (State$Success) obj;
        MarkdownComponents markdownComponents = (MarkdownComponents) obj2;
        Modifier modifier = (Modifier) obj3;
        Composer composer = (Composer) obj4;
        int intValue = ((Number) obj5).intValue();
        success.getClass();
        markdownComponents.getClass();
        modifier.getClass();
        // Each argument has its own bit slot. When the caller left that slot empty, the composer
        // is asked and the code adds 4 if the value changed or 2 if not. The masks 48/32/16 and
        // 384/256/128 do the same for the second and third arguments.
        if ((intValue & 6) == 0) {
            intValue |= ((GapComposer) composer).changed(success) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= ((GapComposer) composer).changed(markdownComponents) ? 32 : 16;
        }
        if ((intValue & 384) == 0) {
            intValue |= ((GapComposer) composer).changed(modifier) ? 256 : 128;
        }
        // The call is skipped only when the flags masked by 1171 equal 1170 and the composer is
        // skipping. For example, flags 0 with a changed state become 4|16|128 = 148, which masks
        // to 144, so it renders.
        if ((intValue & 1171) != 1170 || !((GapComposer) composer).getSkipping()) {
            DateUtils.MarkdownSuccess(success, markdownComponents, modifier, composer, intValue & 1022);
        } else {
            ((GapComposer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
