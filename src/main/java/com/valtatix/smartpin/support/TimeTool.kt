package com.valtatix.smartpin.support

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object TimeTool {
    private val koreanDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** A server time such as "2024-05-01 13:45:00", read in Korean time; null when it does not parse. */
    fun convertKoreanDateTimeStrToInstant(dateTime: String): Instant? =
        runCatching { LocalDateTime.parse(dateTime, koreanDateTimeFormatter).atZone(ZoneId.of("Asia/Seoul")).toInstant() }.getOrNull()
}
