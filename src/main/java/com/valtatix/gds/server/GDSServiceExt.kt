package com.valtatix.gds.server

import com.valtatix.gds.server.model.ClubInfo
import com.valtatix.gds.server.model.ClubInfoResponse
import com.calvoto.fyardage.support.ServerSetting
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * With minute resolution the key changes every UTC minute.
 */
private val keyDateTimeFormat = DateTimeFormatter.ofPattern("yyyyMMddHHmm")

/**
 * Network and parse errors, and a response with no club, all end up as a failed Result.
 */
suspend fun GdsService.getClubInfo(
    gdsKey: String,
    gdsID: String,
    ccID: String,
): Result<ClubInfo> = runCatching {
    val secret = "$gdsKey$gdsID"
    val mac =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
    // Read the time only once, so that the signed date and the DorraVelKeyDate header always
    // match.
    val date = getKeyDate()
    val key = mac.doFinal(date.toByteArray()).toHex()

    ktorClient.prepareGet(urlString = ServerSetting.url("https://gds.example/json/club_detail.asp")) {
        header("DorraVelBpId", gdsID)
        header("DorraVelKey", key)
        header("DorraVelKeyDate", date)
        header("BpId", null)
        parameter("ccid", ccID)
    }.execute().body<ClubInfoResponse>().club ?: throw Exception()
}

// Current UTC time, formatted as the key date that is signed with the HMAC
private fun GdsService.getKeyDate(): String = LocalDateTime.now(ZoneOffset.UTC).format(keyDateTimeFormat)

/**
 * Java formats a negative Byte with %02x as its unsigned value, so each byte becomes two lowercase
 * hex digits and a 32-byte HMAC gives 64 characters.
 */
private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
