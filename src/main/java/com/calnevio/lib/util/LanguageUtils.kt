package com.calnevio.lib.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import java.util.Locale

/**
 * The app language: a BCP 47 tag saved in the "i18n" preferences (the same file LanguageKLUtil
 * uses); an empty value or "systemLanguageTag" means follow the system.
 */
object LanguageUtils {
    private const val I18N = "i18n"
    private const val LOCALE_LANGUAGE = "locale_language"
    const val SYSTEM_LANGUAGE_TAG = "systemLanguageTag"

    @JvmStatic
    fun getSystemLocale(): Locale = Resources.getSystem().configuration.locales[0]

    private fun savedTag(): String? =
        Utils.getApp().getSharedPreferences(I18N, Context.MODE_PRIVATE).getString(LOCALE_LANGUAGE, "")

    /** The saved language, or the system one when none is saved or the system is followed. */
    @JvmStatic
    fun getPrefAppLocale(): Locale {
        val tag = savedTag()
        return if (tag.isNullOrEmpty() || tag == SYSTEM_LANGUAGE_TAG) getSystemLocale() else Locale.forLanguageTag(tag)
    }

    @JvmStatic
    fun getCurrentAppLocale(): Locale = getPrefAppLocale()

    @JvmStatic
    fun saveAppLocaleLanguage(tag: String?) {
        Utils.getApp().getSharedPreferences(I18N, Context.MODE_PRIVATE).edit()
            .putString(LOCALE_LANGUAGE, tag).apply()
    }

    /** Applies locale (the system one when null) to the context's and the application's resources. */
    @JvmStatic
    fun updateLanguage(context: Context, locale: Locale?) {
        val dest = locale ?: getSystemLocale()
        Locale.setDefault(dest)
        apply(context.resources, dest)
        val app = Utils.getApp()
        if (app.resources !== context.resources) apply(app.resources, dest)
    }

    @JvmStatic
    fun applyAppLanguage(activity: Activity) {
        updateLanguage(activity, getCurrentAppLocale())
    }

    /** True when the context shows the same language as locale (country ignored). */
    @JvmStatic
    fun isSimpleLanguage(context: Context, locale: Locale): Boolean =
        context.resources.configuration.locales[0].language == locale.language

    @Suppress("DEPRECATION")
    private fun apply(resources: Resources, locale: Locale) {
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
