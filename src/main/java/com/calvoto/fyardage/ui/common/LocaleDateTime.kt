/*
 * Supplies DateTimeFormatter instances from skeletons that Android's getBestDateTimePattern turns
 * into the field order and separators of the device's default locale. Every property is a getter,
 * so each read builds a new formatter from the locale current at that moment, and a locale change
 * takes effect on the next read.
 */
package com.calvoto.fyardage.ui.common

import android.text.format.DateFormat

import java.time.format.DateTimeFormatter
import java.util.Locale

object LocaleDateTime {
    /**
     * Read on every access rather than cached, so each format follows the present default locale.
     */
    private val defaultLocale: Locale get() = Locale.getDefault()

    /**
     * The skeleton names only the fields wanted; the locale decides their order and separators, so
     * a US English locale puts the month first.
     */
    val shortDateFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(
                defaultLocale,
                "yy.MM.dd"
            )
        )

    val fullDateFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(
                defaultLocale,
                "yyyy.MM.dd"
            )
        )

    /**
     * The one fixed pattern: English month abbreviation, a dot, two-digit day, a dot and
     * four-digit year, whatever the device locale.
     */
    val englishDateFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            "MMM. dd. yyyy",
            Locale.ENGLISH
        )

    val spaceDivideFullDateFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(
                defaultLocale,
                "yyyy MM dd"
            )
        )

    val noDivideFullDateFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(
                defaultLocale,
                "yyyyMMdd"
            )
        )


    /**
     * The a field requests a 12-hour clock with an AM/PM marker, whose position the locale
     * chooses.
     */
    val fullDate12HTimeFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(
                defaultLocale,
                "yyyy.MM.dd a hh:mm"
            )
        )

    val divideFullDate12HTimeFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(
                defaultLocale,
                "yyyy.MM.dd / a hh:mm"
            )
        )

    val `12HTimeFormat`: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(
                defaultLocale,
                "hh:mm a"
            )
        )


    /**
     * HH requests a 24-hour clock, so no AM/PM marker appears.
     */
    val fullDate24HTimeFormat: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(
            DateFormat.getBestDateTimePattern(defaultLocale, "yyyy.MM.dd HH:mm")
        )
}
