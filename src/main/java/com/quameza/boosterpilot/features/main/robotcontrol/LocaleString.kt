/*
 * Holds one piece of text in two locales, en and zh, set separately.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

class LocaleString(var en: String = "", var zh: String = "")
