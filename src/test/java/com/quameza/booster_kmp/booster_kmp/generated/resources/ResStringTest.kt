/*
 * Reads generated string and plural accessors under Robolectric, once for the default English
 * locale and once for zh-rCN.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources

import android.content.ContentProvider
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getPluralString
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The accessors read their own entries of the .cvr files in assets, per locale. */
@RunWith(RobolectricTestRunner::class)
class ResStringTest {
    /**
     * The provider class is internal, so it is loaded by name. setupContentProvider creates it and
     * calls onCreate, so it holds a context before any getString runs.
     */
    @Before
    fun startResourceProvider() {
        // The library reads assets through the context its (internal) provider keeps.
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>
        Robolectric.setupContentProvider(provider, "com.quameza.boosterpilot.resources.AndroidContextProvider")
    }

    @Test
    fun readsEnglishEntries() = runBlocking {
        assertEquals("Skill library", getString(Res.string.skill_library_title))
        // The argument "Wave" fills the placeholder inside the quotes.
        assertEquals("Delete 'Wave'?", getString(Res.string.skill_delete_confirm_title, "Wave"))
        // The first 2 picks the plural form and the second 2 fills the format argument.
        assertEquals("2 skills added successfully", getPluralString(Res.plurals.skill_add_success, 2, 2))
    }

    /**
     * The qualifier switches the locale for this test only.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun readsChineseEntries() = runBlocking {
        assertEquals("技能库", getString(Res.string.skill_library_title))
        assertEquals("2个技能添加成功", getPluralString(Res.plurals.skill_add_success, 2, 2))
    }
}
