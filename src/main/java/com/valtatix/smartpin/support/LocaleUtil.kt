/*
 * Builds a lookup table of device locales, one per ISO country, and answers two kinds of question
 * with it. It converts an uppercase three-letter country code into a locale or a display name. It
 * also reports whether a text contains characters from the script of the device's default
 * language. The locale list is built first, and the ISO3 table is derived from it, so the
 * declaration order of these properties matters.
 */
package com.valtatix.smartpin.support

import java.util.Locale

object LocaleUtil {
    private val isoCountries = Locale.getISOCountries()

    /**
     * Keeps only locales whose country is a known two-letter ISO code and has a display name.
     * distinctBy keeps the first locale seen for each country, so two locales sharing a country
     * collapse into one.
     */
    val allLocales: List<Locale> =
        Locale.getAvailableLocales()
            .toList()
            .filterNot { it.displayCountry.isNullOrBlank() }
            .filter { it.country in isoCountries }
            .distinctBy { it.country }

    // 기본 언어에 따른 문자열 검색
    private val koreanUnicodeBlocks = listOf(
        Character.UnicodeBlock.HANGUL_SYLLABLES,
        Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
        Character.UnicodeBlock.HANGUL_JAMO,
    )
    private val japaneseUnicodeBlocks = listOf(
        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
        Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
        Character.UnicodeBlock.KATAKANA,
        Character.UnicodeBlock.HIRAGANA,
    )

    /**
     * Must stay below allLocales, because object initializers run top to bottom.
     */
    private val countryCodes =
        allLocales.map {
            CountryCode(
                iso3CountryCode = it.isO3Country.uppercase(),
                locale = it,
            )
        }

    /**
     * Matching is exact and case-sensitive against uppercased codes, so a lowercase code never
     * matches. A null or unknown code returns null.
     */
    fun iso3CountryCodeToLocale(iso3CountryCode: String?): Locale? {
        return countryCodes
            .firstOrNull {
                it.iso3CountryCode == iso3CountryCode
            }?.locale
    }

    /**
     * The name comes from displayCountry, which is rendered in the device's default locale.
     */
    fun getCountry(iso3CountryCode: String?): String? {
        return countryCodes
            .firstOrNull {
                it.iso3CountryCode == iso3CountryCode
            }?.locale
            ?.displayCountry
    }

    /**
     * Only Korean and Japanese defaults are checked; any other language, or empty text, yields
     * false. The Japanese set includes CJK ideographs and full-width forms, so Chinese characters
     * or full-width Latin letters also count.
     */
    fun isContainsCurrentLanguage(text: String): Boolean {
        val currentLanguage = Locale.getDefault().language

        return when (currentLanguage) {
            Locale.KOREAN.language -> {
                text.any {
                    koreanUnicodeBlocks.contains(Character.UnicodeBlock.of(it))
                }
            }

            Locale.JAPANESE.language -> {
                text.any {
                    japaneseUnicodeBlocks.contains(Character.UnicodeBlock.of(it))
                }
            }

            else -> false
        }
    }
}
