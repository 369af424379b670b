/*
 * Checks that LanguageUtils stores and reads back the app language and applies a locale to the
 * application's resources.
 */
package com.calnevio.lib.util

import android.app.Application
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageUtilsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Utils is bound to the Robolectric application before the language helpers are used.
        Utils.init(app)
    }

    @Test
    fun savedTagIsTheAppLanguage() {
        LanguageUtils.saveAppLocaleLanguage("de-DE")
        assertEquals(Locale.GERMANY, LanguageUtils.getCurrentAppLocale())
    }

    @Test
    fun systemMarkerOrNothingSavedFollowsTheSystem() {
        // The system marker and an empty tag both fall back to getSystemLocale; the second check
        // reads it through getPrefAppLocale.
        LanguageUtils.saveAppLocaleLanguage(LanguageUtils.SYSTEM_LANGUAGE_TAG)
        assertEquals(LanguageUtils.getSystemLocale(), LanguageUtils.getCurrentAppLocale())
        LanguageUtils.saveAppLocaleLanguage("")
        assertEquals(LanguageUtils.getSystemLocale(), LanguageUtils.getPrefAppLocale())
    }

    @Test
    fun updateLanguageAppliesToResources() {
        LanguageUtils.updateLanguage(app, Locale("fr"))
        assertEquals("fr", app.resources.configuration.locales[0].language)
        // After switching to fr, isSimpleLanguage holds for Locale.FRANCE but not for
        // Locale.CHINA.
        assertTrue(LanguageUtils.isSimpleLanguage(app, Locale.FRANCE))
        assertFalse(LanguageUtils.isSimpleLanguage(app, Locale.CHINA))
    }
}
