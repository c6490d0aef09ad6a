/*
 * Builds maps of Compose resources keyed by name and exposes them as extension properties on Res.
 * Each map is filled only when it is first read. Collector functions add entries to the drawable,
 * string and plural maps.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val drawableResources: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    // The collector adds entries to this mutable map in place. Afterward the map is exposed only
    // through the read-only Map type.
    _collectCommonMainDrawable0Resources(map)
    map
}

private val stringResources: Map<String, StringResource> by lazy {
    val map = mutableMapOf<String, StringResource>()
    _collectCommonMainString0Resources(map)
    map
}

/**
 * Nothing adds entries, so this map, like the font map below, is always empty.
 */
private val stringArrayResources: Map<String, StringArrayResource> by lazy {
    val map = mutableMapOf<String, StringArrayResource>()
    
    map
}

private val pluralStringResources: Map<String, PluralStringResource> by lazy {
    val map = mutableMapOf<String, PluralStringResource>()
    _collectCommonMainPlurals0Resources(map)
    map
}

private val fontResources: Map<String, FontResource> by lazy {
    val map = mutableMapOf<String, FontResource>()
    
    map
}

/**
 * Each getter returns the cached lazy map, so the first read runs the collector and later reads
 * reuse that same map.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = drawableResources
public val Res.allStringResources: Map<String, StringResource>
    get() = stringResources
public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = stringArrayResources
public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = pluralStringResources
public val Res.allFontResources: Map<String, FontResource>
    get() = fontResources
