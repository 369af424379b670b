/*
 * Switches the app's locale at runtime and keeps a chosen language in the i18n preferences.
 * updateAppContextLanguage writes the target into Locale.getDefault and the application Resources
 * configuration; with a consumer it repeats that on the UI thread every 16 ms until the
 * configuration reads back the target, or reports failure after 20 retries. The preference getters
 * read the saved tag and fall back to the system locale. All state lives in the companion.
 */
package com.calnevio.lib.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import java.util.Locale

class LanguageKLUtil private constructor() {

    /**
     * Throws even on reflective construction, backing the private constructor.
     */
    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        private const val I18N = "i18n"
        private const val LOCALE_LANGUAGE = "locale_language"
        const val SYSTEM_LANGUAGE_TGA = "systemLanguageTag"
        private const val KEY_LOCALE: String = "KEY_LOCALE"
        private const val VALUE_FOLLOW_SYSTEM: String = "VALUE_FOLLOW_SYSTEM"
        private val DEFAULT_LANGUAGE = Locale("en", "US")

        @SuppressLint("ConstantLocale")
        var languages = arrayListOf<Locale>(
            Locale.SIMPLIFIED_CHINESE,
            Locale("en", "US"),
            Locale.GERMANY,
            Locale.FRANCE,
            Locale("es", "ES"), //西班牙
            Locale("pt", "PT"), //葡萄牙
            Locale.ITALY, //意大利
            Locale("ru", "RU"), //俄罗斯
        )


        val systemLanguage: Locale
            get() = getLocal(Resources.getSystem().configuration)

        fun updateAppContextLanguage(destLocale: Locale, consumer: Utils.Consumer<Boolean>?) {
            pollCheckAppContextLocal(destLocale, 0, consumer)
        }


        fun pollCheckAppContextLocal(
            destLocale: Locale,
            index: Int,
            consumer: Utils.Consumer<Boolean>?
        ) {
            val appRes = Utils.getApp().resources
            val configuration = appRes.configuration
            // Read before this pass applies destLocale, so a match means an earlier update had
            // taken effect.
            val appLocale = getLocal(configuration!!)
            Locale.setDefault(destLocale)
            setLocal(configuration, destLocale)
            Utils.getApp().resources.updateConfiguration(configuration, appRes.displayMetrics)
            // Without a consumer the update is applied once and never checked.
            if (consumer == null) {
                return
            }
            if (isSameLocale(appLocale, destLocale)) {
                consumer.accept(true)
            } else {
                // Passes 0 to 19 reschedule after 16 ms; pass 20 reports false, so at most 21
                // passes over about 320 ms.
                if (index < 20) {
                    UtilsBridge.runOnUiThreadDelayed(
                        {
                            pollCheckAppContextLocal(
                                destLocale,
                                index + 1,
                                consumer
                            )
                        },
                        16
                    )
                } else {
                    Log.e("LanguageUtils", "appLocal didn't update.")
                    consumer.accept(false)
                }
            }
        }

        /**
         * Applies the locale to any context's resources without touching Locale.getDefault or
         * polling.
         */
        private fun updateConfiguration(context: Context, destLocal: Locale) {
            val resources = context.resources
            val configuration = resources.configuration
            //设置语言配置
            setLocal(configuration!!, destLocal)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }


        private fun locale2String(locale: Locale): String {
            // Gives "language$country", e.g. en$US, the form string2LocaleReal parses back.
            return locale.language + "$" + locale.country
        }

        private fun string2LocaleReal(str: String): Locale? {
            // Needs exactly one $: "en$US" gives Locale("en","US"), and "$US" an empty language
            // with country US.
            if (isRightFormatLocalStr(str)) {
                try {
                    val index = str.indexOf("$")
                    val lang = str.substring(0, index)
                    val country = str.substring(index + 1)
                    return Locale(lang, country)
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }

        private fun isRightFormatLocalStr(localStr: String): Boolean {
            var tokenNum = 0
            // Returns false at a second $, as in "a$b$c"; a string with none also fails.
            for (c in localStr.toCharArray()) {
                if (c == '$') {
                    // 只能有一个$符号
                    if (tokenNum >= 1) {
                        return false
                    }
                    ++tokenNum
                }
            }
            return tokenNum == 1
        }

        private fun isSameLocale(l0: Locale, l1: Locale): Boolean {
            // Only language and country count; variant and script are ignored.
            return UtilsBridge.equals(l1.language, l0.language)
                    && UtilsBridge.equals(l1.country, l0.country)
        }

        private fun getLocal(configuration: Configuration): Locale {
            // First entry of the configuration's locale list; !! throws if it is null.
            return configuration.locales[0]!!
        }

        private fun setLocal(configuration: Configuration, locale: Locale) {
            configuration.setLocale(locale)
        }


        private val currentAppLocale: Locale?
            get() {
                val appLocale = prefAppLocale
                return appLocale ?: systemLocale
            }

        private val prefAppLocale: Locale?
            get() {
                val prefLocaleLanguage = prefAppLocaleLanguage
                // An empty value or the systemLanguageTag marker, equal to SYSTEM_LANGUAGE_TGA,
                // yields null, so the system locale is used.
                return if (!TextUtils.isEmpty(prefLocaleLanguage)
                    && "systemLanguageTag" != prefLocaleLanguage
                ) {
                    // Parsed as a BCP 47 language tag such as de-DE.
                    Locale.forLanguageTag(prefLocaleLanguage)
                } else null
            }

        private val systemLocale: Locale?
            get() = Resources.getSystem().configuration.locale

        private val prefAppLocaleLanguage: String?
            get() {
                val preferences =
                    Utils.getApp().getSharedPreferences(I18N, Context.MODE_PRIVATE)
                return preferences.getString(LOCALE_LANGUAGE, "")
            }

        fun saveAppLocaleLanguage(language: String?) {
            val preferences =
                Utils.getApp().getSharedPreferences(I18N, Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString(LOCALE_LANGUAGE, language)
            editor.apply()
        }
    }

}
