/*
 * Holds two shared composable wrappers, one around each lambda singleton. Each is built once at
 * class load with a key matching the number in that lambda's class name.
 */
package com.mikepenz.markdown.m3;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons$MarkdownKt {

    public static final ComposableLambdaImpl _lambda$_71702210 = new ComposableLambdaImpl(ComposableSingletons$MarkdownKt$lambda$_71702210$1.INSTANCE, false, -71702210);

    public static final ComposableLambdaImpl lambda$115412490 = new ComposableLambdaImpl(ComposableSingletons$MarkdownKt$lambda$115412490$1.INSTANCE, false, 115412490);
}
