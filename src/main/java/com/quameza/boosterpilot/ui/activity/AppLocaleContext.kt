/*
 * Picks the app's display locale from a saved language preference and applies it in two places:
 * the process-wide default locale list and a context's configuration. Both createAppLocaleContext
 * and applySavedAppLocale go through resolveAppLocale, which reads the value stored by
 * saveAppLanguage. "zh" and "en" map to fixed locales, and anything else, including the "system"
 * default, falls back to the device locale narrowed to Simplified Chinese or English. A newly
 * saved language only takes effect the next time one of these functions runs.
 */
package com.quameza.boosterpilot.ui.activity

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList

import androidx.core.app.LocaleManagerCompat
import androidx.core.content.edit

import java.util.Locale

private const val APP_PREFERENCES_NAME = "booster_shared_preferences"
private const val APP_LANGUAGE_KEY = "selected_language"

const val APP_LANGUAGE_SYSTEM = "system"

private const val LANGUAGE_ZH = "zh"
private const val LANGUAGE_EN = "en"

/**
 * Copies the current configuration instead of editing it in place, and also updates the default
 * locale list as a side effect of applySavedAppLocale.
 */
fun createAppLocaleContext(context: Context): Context = with(context) {
    val locale = applySavedAppLocale(this)
    val configuration = Configuration(resources.configuration)
    configuration.setLocales(LocaleList(locale))
    configuration.setLayoutDirection(locale)
    return createConfigurationContext(configuration)
}

fun applySavedAppLocale(context: Context): Locale = with(context) {
    val locale = resolveAppLocale()
    LocaleList.setDefault(LocaleList(locale))
    return locale
}

/**
 * A missing key yields "system" and a stored null becomes an empty string, so both reach the
 * system-locale branch in resolveAppLocale.
 */
fun Context.getSavedAppLanguage(): String {
    return getSharedPreferences(APP_PREFERENCES_NAME, Context.MODE_PRIVATE)
        .getString(APP_LANGUAGE_KEY, APP_LANGUAGE_SYSTEM)
        .orEmpty()
}

fun Context.saveAppLanguage(language: String) {
    getSharedPreferences(APP_PREFERENCES_NAME, Context.MODE_PRIVATE)
        .edit {
            putString(APP_LANGUAGE_KEY, language)
        }
}

private fun Context.resolveAppLocale(): Locale {
    return when (getSavedAppLanguage()) {
        LANGUAGE_ZH -> Locale.SIMPLIFIED_CHINESE
        LANGUAGE_EN -> Locale.ENGLISH
        else -> getSupportedSystemLocale()
    }
}

/**
 * Examples: zh-CN or zh-Hans-SG give Simplified Chinese, while zh-TW, ja-JP or an empty locale
 * list (get(0) is null) give English.
 */
private fun Context.getSupportedSystemLocale(): Locale {
    val systemLocale = LocaleManagerCompat.getSystemLocales(this).get(0)
    return if (
        systemLocale?.language == LANGUAGE_ZH &&
        (systemLocale.country == "CN" || systemLocale.script == "Hans")
    ) {
        Locale.SIMPLIFIED_CHINESE
    } else {
        Locale.ENGLISH
    }
}
