/*
 * Maps three-letter country codes to locales and display names, and checks whether text contains
 * characters of the default language's script. The filtered locale list and code table are built
 * once, when the object is first used.
 */
package com.valtatix.dorravel.serverlib.support

import java.util.Locale

object LocaleUtil {
    private val isoCountries: Array<String> = Locale.getISOCountries()
    /**
     * Keeps locales with a display country and a known two-letter ISO code. distinctBy keeps the
     * first locale seen for each country.
     */
    private val allLocales = Locale.getAvailableLocales().toList()
        .filter { !it.displayCountry.isNullOrBlank() }
        .filter { isoCountries.contains(it.country) }
        .distinctBy { it.country }
    private val hangulBlocks = listOf(
        Character.UnicodeBlock.HANGUL_SYLLABLES,
        Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
        Character.UnicodeBlock.HANGUL_JAMO
    )
    private val japaneseBlocks = listOf(
        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
        Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
        Character.UnicodeBlock.KATAKANA,
        Character.UnicodeBlock.HIRAGANA
    )

    private val countryCodes: List<CountryCode> = allLocales.map {
        CountryCode(
            it.isO3Country.uppercase(), it
        )
    }

    fun getAllLocales(): List<Locale> {
        return allLocales
    }

    fun getCountry(iso3CountryCode: String?): String? {
        // The match is exact and case-sensitive against uppercased codes, so "fra" or null returns
        // null.
        return countryCodes.find { it.iso3CountryCode == iso3CountryCode }?.locale?.displayCountry
    }

    fun isContainsCurrentLanguage(text: String): Boolean {
        // Only Korean and Japanese are checked; any other default language returns false.
        val currentLanguage = Locale.getDefault().language
        if (currentLanguage == Locale.KOREAN.language) {
            return text.any { Character.UnicodeBlock.of(it) in hangulBlocks }
        } else if (currentLanguage == Locale.JAPANESE.language) {
            // CJK ideographs count as Japanese here, so Chinese characters in the text also return
            // true.
            return text.any { Character.UnicodeBlock.of(it) in japaneseBlocks }
        }
        return false
    }

    fun iso3CountryCodeToLocale(iso3CountryCode: String?): Locale? {
        return countryCodes.find { it.iso3CountryCode == iso3CountryCode }?.locale
    }
}
