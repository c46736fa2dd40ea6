/*
 * Builds its locale tables once, on first use: one locale per ISO country, each keyed by its
 * uppercase three-letter code. Both code lookups scan that table in order, and a separate check
 * tests text for Korean or Japanese script.
 */
package com.calvoto.fyardage.support.locale

import java.util.Locale

object LocaleUtil {

    private val isoCountries: Array<String> = Locale.getISOCountries()

    /**
     * distinctBy keeps only the first available locale for each country, so the Locale returned
     * for a code carries whichever language came first in the JVM's list.
     */
    val allLocales: List<Locale> = Locale.getAvailableLocales()
        .filter {
            it.displayCountry.isNullOrBlank().not()
        }
        .filter {
            isoCountries.contains(it.country)
        }
        .distinctBy {
            it.country
        }

    private val countryCodes = allLocales.map { CountryCode(it.isO3Country.uppercase(), it) }

    private val koreanUnicodeBlocks: List<Character.UnicodeBlock> = listOf(
        Character.UnicodeBlock.HANGUL_SYLLABLES,
        Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO,
        Character.UnicodeBlock.HANGUL_JAMO
    )

    private val japaneseUnicodeBlocks = listOf(
        Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS,
        Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS,
        Character.UnicodeBlock.KATAKANA,
        Character.UnicodeBlock.HIRAGANA
    )


    /**
     * Returns the country name in the default locale's language; a null, lowercase or unknown code
     * gives null.
     */
    fun getCountry(iso3CountryCode: String?): String? {
        return countryCodes.firstOrNull {
            it.iso3CountryCode == iso3CountryCode
        }?.locale?.displayCountry
    }

    /**
     * True only if the default language is Korean or Japanese and some character falls in that
     * language's blocks; other languages and empty text give false.
     */
    fun isContainsCurrentLanguage(text: String): Boolean {
        return when (Locale.getDefault().language) {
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

    /**
     * Same match as getCountry, but returns the stored Locale instead of its name.
     */
    fun iso3CountryCodeToLocale(iso3CountryCode: String?): Locale? {
        return countryCodes.firstOrNull {
            it.iso3CountryCode == iso3CountryCode
        }?.locale
    }
}
