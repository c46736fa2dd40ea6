/*
 * Stand-in for the smart pin server and the GDS course data server (endpoints of
 * com.valtatix.smartpin.server and com.valtatix.gds.server): clubs come from
 * data/smartpin/clubs.json; the altitude file is encoded from each club's height grid.
 */
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private val smartPinDataFile: File
    get() = listOf("stubs/backend/data/smartpin/clubs.json", "../stubs/backend/data/smartpin/clubs.json")
        .map(::File).first { it.exists() }

private fun JsonObject.int(name: String) = getValue(name).jsonPrimitive.int
private fun JsonObject.double(name: String) = getValue(name).jsonPrimitive.double

private fun sha256Hex(text: String): String =
    String.format("%064X", BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.toByteArray())))

private fun hmacHex(key: String, text: String): String = Mac.getInstance("HmacSHA256").run {
    init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
    doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

/** The altitude file: six little-endian ints (microdegrees, counts), then heights in decimeters. */
private fun altitudeFile(grid: JsonObject): ByteArray {
    val heights = grid.getValue("heights").jsonArray.map { it.jsonPrimitive.double }
    return ByteBuffer.allocate(24 + heights.size * 2).order(ByteOrder.LITTLE_ENDIAN).apply {
        listOf("west", "south", "cellWidth", "cellHeight").forEach { putInt(Math.round(grid.double(it) * 1e6).toInt()) }
        putInt(grid.int("columns"))
        putInt(grid.int("rows"))
        heights.forEach { putShort(Math.round(it * 10).toInt().toShort()) }
    }.array()
}

fun BackendServer.smartpinRoutes() {
    val data = Json.parseToJsonElement(smartPinDataFile.readText()).jsonObject
    val partners = data.getValue("partners").jsonObject.mapValues { it.value.jsonPrimitive.content }
    val clubs = data.getValue("clubs").jsonArray.map { it.jsonObject }.associateBy { it.int("ccid") }

    // GDS: club detail, signed with HMAC-SHA256(partner key + partner id) over the key date.
    get("/*/json/club_detail.asp") { request ->
        val partnerKey = partners[request.header("DorraVelBpId")]
        val date = request.header("DorraVelKeyDate") ?: ""
        if (partnerKey == null || request.header("DorraVelKey") != hmacHex(partnerKey + request.header("DorraVelBpId"), date)) {
            return@get BackendServer.Response(401, """{"result":401,"message":"unauthorized"}""")
        }
        val club = request.query["ccid"]?.toIntOrNull()?.let { clubs[it] }
            ?: return@get BackendServer.Response(200, """{"result":1,"message":"no club"}""")
        BackendServer.Response(200, buildJsonObject {
            put("result", 0)
            put("club", buildJsonObject {
                put("ccid", club.int("ccid"))
                put("country_code", club.int("countryCode"))
                put("state_code", club.int("stateCode"))
                put("courses", buildJsonArray { club.getValue("courses").jsonArray.forEach { add(buildJsonObject { put("csid", it) }) } })
            })
        }.toString())
    }

    // GDS: course data files; Auth is the SHA-256 of today's UTC date.
    get("/*/gdslink_new.json.live") { request ->
        val today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd"))
        if (request.header("Auth") != sha256Hex(today)) return@get BackendServer.Response(401, "unauthorized", "text/plain")
        val grid = request.query["CCID"]?.toIntOrNull()?.let { clubs[it] }?.get("altitude") as? JsonObject
        when {
            request.query["Type"] == "bin" && grid != null -> BackendServer.Response(200, altitudeFile(grid), "application/octet-stream")
            else -> BackendServer.Response(404, "no file", "text/plain")
        }
    }
}
