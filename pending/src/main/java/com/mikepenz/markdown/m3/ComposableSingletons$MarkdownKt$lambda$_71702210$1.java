/*
 * Renders a checkbox for one Markdown component model by passing its content, node and typography
 * text style to QueryKt.MarkdownCheckBox, unless the composer can skip.
 */
package com.mikepenz.markdown.m3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GapComposer;

import com.mikepenz.markdown.compose.components.MarkdownComponentModel;
import com.mikepenz.markdown.model.DefaultMarkdownTypography;

import io.ktor.http.QueryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$MarkdownKt$lambda$_71702210$1 implements Function3 {

    public static final ComposableSingletons$MarkdownKt$lambda$_71702210$1 INSTANCE = new ComposableSingletons$MarkdownKt$lambda$_71702210$1();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        MarkdownComponentModel markdownComponentModel = (MarkdownComponentModel) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        markdownComponentModel.getClass();
        if ((intValue & 6) == 0) {
            intValue |= ((GapComposer) composer).changed(markdownComponentModel) ? 4 : 2;
        }
        // The call is skipped only when the flags masked by 19 equal 18 and the composer is
        // skipping. For example, flags 0 with a changed model become 4, which masks to 0, so it
        // renders.
        if ((intValue & 19) != 18 || !((GapComposer) composer).getSkipping()) {
            // The cast makes any typography other than DefaultMarkdownTypography throw
            // ClassCastException.
            QueryKt.MarkdownCheckBox(markdownComponentModel.content, markdownComponentModel.node, ((DefaultMarkdownTypography) markdownComponentModel.typography).text, composer, 0);
        } else {
            ((GapComposer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
