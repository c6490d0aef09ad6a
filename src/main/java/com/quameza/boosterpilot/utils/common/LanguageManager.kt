/*
 * Holds the app's current language, country and Locale as StateFlows that start from the system
 * configuration. The language is only ever "en" or "zh". initializeSystemLanguageListener must run
 * with a Context to restore the saved choice and react to configuration changes. setLanguage and
 * setFollowSystemLanguage switch between a manual language and following the system, and both
 * persist the choice. Registered lambdas receive the new language code whenever a change is
 * detected.
 */
package com.quameza.boosterpilot.utils.common

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.core.app.LocaleManagerCompat
import com.quameza.boosterpilot.ui.activity.getSavedAppLanguage
import com.quameza.boosterpilot.ui.activity.saveAppLanguage
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 简易多语言支持工具 - 支持系统语言跟随
 */
object LanguageManager {

    // 私有的可变StateFlow，存储当前语言
    private val _currentLanguage = MutableStateFlow(getSystemLanguage())

    // 公开的只读StateFlow，供外部订阅语言变化
    val currentLanguage: StateFlow<String> = _currentLanguage.asStateFlow()

    // 私有的可变StateFlow，存储当前国家代码
    private val _currentCountry = MutableStateFlow(getSystemCountry())

    // 公开的只读StateFlow，供外部订阅国家变化
    val currentCountry: StateFlow<String> = _currentCountry.asStateFlow()

    // 私有的可变StateFlow，存储当前Locale
    private val _currentLocale = MutableStateFlow(getSystemLocale())

    // 公开的只读StateFlow，供外部订阅Locale变化
    val currentLocale: StateFlow<Locale> = _currentLocale.asStateFlow()

    // 是否已初始化
    private var isInitialized = false

    // 订阅者列表
    private val languageChangeListeners = mutableListOf<(String) -> Unit>()


    // 应用支持的语言列表
    private val supportedLanguages = listOf("en", "zh")

    /**
     * 获取当前语言代码
     */
    fun getCurrentLanguage(): String = _currentLanguage.value

    /**
     * 从Locale中提取语言代码
     */
    private fun detectLanguageFromLocale(locale: Locale): String {
        // 特殊处理中文：同时检查语言代码和脚本
        return if (locale.language == "zh" && (locale.country == "CN" || locale.script == "Hans")) {
             "zh"  // 简体中文
        } else {
            "en"
        }
    }

    /**
     * 从Configuration中提取Locale
     */
    private fun detectLocaleFromConfiguration(config: Configuration): Locale {
        // 安全获取Locale，失败时回退到英文
        return try {
            // Only the first entry of the configuration's locale list is used, and any exception
            // while reading it falls back to Locale.ENGLISH.
            config.locales[0]
        } catch (e: Exception) {
            Locale.ENGLISH
        }
    }

    /**
     * 从Locale获取国家代码
     */
    private fun detectCountryFromLocale(locale: Locale): String {
        val country = locale.country
        // A locale without a country gets one from its language: Locale("ja") gives "JP", and
        // Locale("nl") falls through to "US".
        return if (country.isNotEmpty()) country else getDefaultCountryForLanguage(locale.language)
    }

    /**
     * 获取系统默认语言
     */
    private fun getSystemLanguage(context: Context? = null): String {
        val locale = getSystemLocale(context)
        return detectLanguageFromLocale(locale)
    }

    /**
     * 获取系统默认国家
     */
    private fun getSystemCountry(context: Context? = null): String {
        val locale = getSystemLocale(context)
        return detectCountryFromLocale(locale)
    }

    /**
     * 获取系统默认Locale
     */
    private fun getSystemLocale(context: Context? = null): Locale {
        // With a Context, the first system locale from LocaleManagerCompat is used. Without a
        // Context, or if that list has no first entry, the system Resources configuration is used
        // instead.
        context?.let {
            LocaleManagerCompat.getSystemLocales(context).get(0)?.let {
                return it
            }
        }
        return detectLocaleFromConfiguration(Resources.getSystem().configuration)
    }

    /**
     * 获取语言对应的默认国家
     */
    private fun getDefaultCountryForLanguage(language: String): String {
        return when (language) {
            "zh" -> "CN"
            "es" -> "ES"
            "fr" -> "FR"
            "de" -> "DE"
            "it" -> "IT"
            "pt" -> "BR"
            "ru" -> "RU"
            "ja" -> "JP"
            "ko" -> "KR"
            "ar" -> "SA"
            else -> "US"
        }
    }

    /**
     * 初始化系统语言监听
     */
    fun initializeSystemLanguageListener(context: Context) {
        // Repeated calls are ignored until destroy resets the flag, so restoring the preference
        // and registering the listener happen once per initialization.
        if (isInitialized) return

        // 从持久化存储中恢复语言设置
        restoreLanguagePreference(context)

        // 供监听器使用的Context
        var contextRef = context

        // 监听系统配置变化
        object : ConfigurationChangeListener(contextRef) {
            /**
             * newConfig is not read. The system locale is fetched again, and the country is
             * refreshed on every change.
             */
            override fun onConfigurationChanged(newConfig: Configuration) {
                // 同时更新语言和国家信息
                val systemLocale = getSystemLocale(contextRef)
                val newCountry = detectCountryFromLocale(systemLocale)

                // 国家变化时更新国家代码
                if (_currentCountry.value != newCountry) {
                    _currentCountry.value = newCountry
                }

                // 如果选择了跟随系统语言，更新语言
                if (_followSystemLanguage) {
                    // Only zh with country CN or script Hans maps to "zh". zh_TW, zh-Hant, a bare
                    // zh and every other language map to "en".
                    val newLanguage = detectLanguageFromLocale(systemLocale)
                    val languageChanged = _currentLanguage.value != newLanguage

                    // Listeners fire only when the language code changes, so a switch from en_US
                    // to en_GB updates the country and Locale but notifies nobody.
                    if (languageChanged) {
                        _currentLanguage.value = newLanguage
                        // 通知所有订阅者
                        languageChangeListeners.forEach { it(newLanguage) }
                    }
                }

                // 更新完整的locale对象
                val effectiveLocale = Locale(_currentLanguage.value, _currentCountry.value)
                // This is rebuilt from the stored language and country, not taken from the system
                // locale. A manual "zh" on a US system becomes zh_US, and any script or variant is
                // dropped.
                _currentLocale.value = effectiveLocale
            }
        }.register()

        isInitialized = true
    }

    /**
     * 获取当前是否跟随系统语言
     */
    fun getFollowSystemLanguage(): Boolean = _followSystemLanguage

    /**
     * 格式化当前语言和国家信息为可读字符串
     */
    fun getCurrentCountryInfo(): String {
        val language = _currentLanguage.value
        val country = _currentCountry.value
        val locale = _currentLocale.value
        return "语言: $language, 国家: $country, Locale: $locale"
    }

    /**
     * 从持久化存储中恢复语言设置
     */
    private fun restoreLanguagePreference(context: Context) {
        // A saved "en" or "zh" is reapplied as a manual choice. Any other saved value, such as
        // "system", turns on following the system. Both paths save the preference again.
        val savedLanguage = context.getSavedAppLanguage()
        if (savedLanguage in supportedLanguages) {
            setLanguage(savedLanguage, context, false)
        } else {
            setFollowSystemLanguage(true, context)
        }
    }

    /**
     * 设置是否跟随系统语言
     */
    fun setFollowSystemLanguage(follow: Boolean, context: Context? = null) {
        // Turning following off only records the current language and leaves all three flows
        // unchanged.
        _followSystemLanguage = follow
        // 保存用户的选择到持久化存储
        context?.saveAppLanguage(if (follow) "system" else _currentLanguage.value)

        if (follow) {
            val systemLocale = getSystemLocale(context)
            val systemLanguage = detectLanguageFromLocale(systemLocale)
            val systemCountry = detectCountryFromLocale(systemLocale)
            // Listeners are notified if either the language or the country differs, but always
            // with the language code, so a country-only change repeats the same language.
            val languageChanged = _currentLanguage.value != systemLanguage ||
                    _currentCountry.value != systemCountry

            _currentLanguage.value = systemLanguage
            _currentCountry.value = systemCountry
            _currentLocale.value = systemLocale

            if (languageChanged) {
                languageChangeListeners.forEach { it(systemLanguage) }
            }
        }
    }

    /**
     * 手动设置应用语言，followSystem 表示是否记录为跟随系统
     */
    fun setLanguage(language: String, context: Context? = null, followSystem: Boolean = false) {
        // Unsupported codes are dropped silently: no state, preference or listener changes.
        if (language !in supportedLanguages) return

        // This is compared before the assignment below. When followSystem is true, the flag is
        // set, but the given language stays until the next configuration change or
        // setFollowSystemLanguage call.
        val languageChanged = _currentLanguage.value != language

        _followSystemLanguage = followSystem
        // 更新语言
        _currentLanguage.value = language

        // 同步更新国家代码
        val systemCountry = getSystemCountry(context)
        // The country always comes from the system, never from the language, so setLanguage("zh")
        // on an en_US device yields the Locale zh_US.
        _currentCountry.value = systemCountry

        // 更新完整的locale对象
        _currentLocale.value = Locale(language, systemCountry)

        // 保存用户的选择到持久化存储
        context?.saveAppLanguage(if (followSystem) "system" else language)

        // 如果语言发生变化，通知所有订阅者
        if (languageChanged) {
            languageChangeListeners.forEach { it(language) }
        }
    }

    /**
     * 是否跟随系统语言
     */
    private var _followSystemLanguage = true

    /**
     * 获取当前支持的语言列表
     */
    fun getSupportedLanguages(): List<String> = supportedLanguages

    /**
     * 添加语言变化监听器
     */
    fun addLanguageChangeListener(listener: (String) -> Unit) {
        languageChangeListeners.add(listener)
    }

    /**
     * 移除语言变化监听器
     */
    fun removeLanguageChangeListener(listener: (String) -> Unit) {
        // Removes one entry that is equal to the argument, so the caller must pass the same lambda
        // instance it added.
        languageChangeListeners.remove(listener)
    }

    /**
     * 清理资源
     */
    fun destroy() {
        // Only the listeners and the init flag are reset. The flows and the follow-system flag
        // keep their values.
        languageChangeListeners.clear()
        isInitialized = false
    }

    /**
     * 当前语言对应的脚本标识
     */
    val languageScript: String
        get() = if (getCurrentLanguage() == "zh") "zh-hans" else "en-us"

    /**
     * 检查当前是否是中文
     */
    fun isZhLang() = getLocaleLanguage() == "zh"

    /**
     * 检查当前是否是英文
     */
    fun isEnLang() = getLocaleLanguage() == "en"

    /**
     * 获取当前 locale 的语言代码 (ISO 639-1)
     * 例如: "zh", "en"
     */
    fun getLocaleLanguage(): String {
        // The current language is only ever "en" or "zh", so this returns it unchanged.
        return if (getCurrentLanguage() == "zh") "zh" else "en"
    }

    /**
     * 检查当前国家代码是否为指定国家
     */
    fun isCountry(countryCode: String): Boolean {
        // The match ignores case, so isCountry("us") matches a stored "US".
        return _currentCountry.value.equals(countryCode, ignoreCase = true)
    }

    /**
     * 检查当前语言和国家是否匹配
     */
    fun isLanguageAndCountry(language: String, country: String): Boolean {
        return _currentLanguage.value.equals(language, ignoreCase = true) && 
               _currentCountry.value.equals(country, ignoreCase = true)
    }

}
