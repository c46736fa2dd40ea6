/*
 * Stand-in for the smart pin server and the GDS course data server (endpoints of
 * com.valtatix.smartpin.server and com.valtatix.gds.server): clubs come from
 * data/smartpin/clubs.json; the GBC map file is encoded from each club's tees and greens, the
 * hole and green image files are drawn from them, the altitude file from the height grid; pin
 * positions start from the file and follow uploads.
 */
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import com.valtatix.smartpin.decodeBlock
import com.valtatix.smartpin.gbc.SeedDecryptor
import kr.hyosang.coordinate.CoordPoint
import kr.hyosang.coordinate.TransCoord
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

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

private fun JsonObject.objects(name: String) = getValue(name).jsonArray.map { it.jsonObject }
private fun JsonObject.latLng(name: String) = getValue(name).jsonArray.map { it.jsonPrimitive.double }

/** UTM easting and northing, in whole meters, of a latitude and longitude. */
private fun utm(latLng: List<Double>): Pair<Int, Int> =
    TransCoord.getTransCoord(CoordPoint(latLng[1], latLng[0]), TransCoord.COORD_TYPE_WGS84, TransCoord.COORD_TYPE_UTM)
        .let { it.x.roundToInt() to it.y.roundToInt() }

/**
 * The GBC map file: course count, then per course a 36-byte header XORed with the key table and a
 * 2776-byte block in the block encoding: for 18 holes the tee outline (6 points), green center and
 * outline (19 points) as meter offsets from the club's UTM position, the pars, then the names.
 */
private fun gbcFile(club: JsonObject): ByteArray {
    val courses = club.objects("courses")
    val file = ByteBuffer.allocate(8 + 2812 * courses.size).order(ByteOrder.LITTLE_ENDIAN).putInt(8).putInt(courses.size)
    val (x0, y0) = utm(listOf(club.double("latitude"), club.double("longitude")))
    courses.forEach { course ->
        val holes = course.objects("holes").associateBy { it.int("hole") }
        val header = ByteBuffer.allocate(36).order(ByteOrder.LITTLE_ENDIAN)
            .putShort(club.int("ccid").toShort()).putShort((club.int("ccid") shr 16).toShort()).putShort(course.int("courseNum").toShort())
            .put(1).put(0).putInt(x0).putInt(y0).array()
        file.put(ByteArray(36) { (header[it].toInt() xor SeedDecryptor.xorKeys[it]).toByte() })
        val block = ByteBuffer.allocate(2776).order(ByteOrder.LITTLE_ENDIAN)
        fun ring(count: Int, radius: Double) = (0 until count).map { radius * cos(2 * PI * it / count) to radius * sin(2 * PI * it / count) }
        for (number in 1..18) {
            val tee = holes[number]?.let { utm(it.latLng("tee")) } ?: (x0 to y0)
            ring(6, 5.0).forEach { (dx, dy) -> block.putShort((tee.first - x0 + dx).roundToInt().toShort()).putShort((tee.second - y0 + dy).roundToInt().toShort()) }
        }
        block.putInt(0).putInt(0)
        for (number in 1..18) {
            val hole = holes[number]
            val green = hole?.let { utm(it.latLng("green")) } ?: (x0 to y0)
            repeat(2) { block.putShort((green.first - x0).toShort()).putShort((green.second - y0).toShort()) }
            val outline = ring(19, hole?.double("greenRadius") ?: 0.0)
            repeat(2) { outline.forEach { block.put(it.first.roundToInt().toByte()) } }
            repeat(2) { outline.forEach { block.put(it.second.roundToInt().toByte()) } }
        }
        for (number in 1..18) block.put(holes[number]?.int("par")?.toByte() ?: 0xFF.toByte())
        listOf(50 to club.getValue("name").jsonPrimitive.content, 50 to club.getValue("name").jsonPrimitive.content, 50 to "", 50 to "", 50 to "", 50 to "",
            32 to "", 32 to course.getValue("name").jsonPrimitive.content, 32 to "").forEach { (width, name) ->
            name.padEnd(width, '\u0000').forEach { block.putChar(it) }
        }
        file.put(block.array().decodeBlock())
    }
    return file.array()
}

/** A solid image of the given colour, as PNG. */
private fun png(width: Int, height: Int, rgb: Int): ByteArray = ByteArrayOutputStream().also { out ->
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, rgb)
    ImageIO.write(image, "png", out)
}.toByteArray()

/** The corner coordinates (microdegrees) of the box [meters] around a point, north up. */
private fun box(center: List<Double>, meters: Double): Map<String, Pair<Int, Int>> {
    val dLat = meters / 111_000.0
    val dLng = meters / (111_000.0 * cos(Math.toRadians(center[0])))
    fun corner(sLat: Int, sLng: Int) = Math.round((center[1] + sLng * dLng) * 1e6).toInt() to Math.round((center[0] + sLat * dLat) * 1e6).toInt()
    return mapOf("leftTop" to corner(1, -1), "rightTop" to corner(1, 1), "rightBottom" to corner(-1, 1), "leftBottom" to corner(-1, -1))
}

/**
 * A hole-map (green = false) or green (green = true) file of a course: a record table of every
 * hole (a green file has two slots a hole, the second one empty), then each image followed by its
 * corners (lng, lat) and the 0xDECA mark; a green image also carries its angle.
 */
private fun imageFile(course: JsonObject, green: Boolean): ByteArray {
    val recordSize = if (green) 24 else 12
    val tableEnd = (if (green) 24 else 12) + 18 * recordSize
    val holes = course.objects("holes").associateBy { it.int("hole") }
    val blocks = ByteArrayOutputStream()
    val table = ByteBuffer.allocate(tableEnd).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(holes.size)
    for (number in 1..18) {
        val hole = holes[number] ?: continue
        val corners = if (green) box(hole.latLng("green"), hole.double("greenRadius") + 5)
        else box(hole.latLng("tee").zip(hole.latLng("green")) { a, b -> (a + b) / 2 }, 60.0)
        // Clockwise: a green from its north-west corner, a hole map from its south-west one.
        val order = if (green) listOf("leftTop", "rightTop", "rightBottom", "leftBottom") else listOf("leftBottom", "leftTop", "rightTop", "rightBottom")
        val trailer = ByteBuffer.allocate(34 + if (green) 32 else 0).order(ByteOrder.LITTLE_ENDIAN)
        order.forEach { trailer.putInt(corners.getValue(it).first).putInt(corners.getValue(it).second) }
        trailer.putShort(0xDECA.toShort())
        if (green) trailer.put(ByteArray(24)).putInt(0).putShort(32).putShort(0xDECA.toShort())
        val image = png(16, 16, if (green) 0x3C8C3C else 0x2E7D32) + trailer.array()
        val record = (if (green) 24 * (number - 1) + 24 else 12 * number)
        table.putInt(record, 1).putInt(record + 4, tableEnd + blocks.size()).putInt(record + 8, image.size)
        blocks.write(ByteArray(12))
        blocks.write(image)
    }
    return table.array() + blocks.toByteArray()
}

private class PinRecord(val latitude: Double, val longitude: Double, val pinId: String, val adc: Int, val regDate: String)

fun BackendServer.smartpinRoutes() {
    val data = Json.parseToJsonElement(smartPinDataFile.readText()).jsonObject
    val partners = data.getValue("partners").jsonObject.mapValues { it.value.jsonPrimitive.content }
    val clubs = data.getValue("clubs").jsonArray.map { it.jsonObject }.associateBy { it.int("ccid") }
    // Pin positions by club, course id (club id * 100 + course number), hole and green.
    val pins = ConcurrentHashMap<List<Int>, PinRecord>()
    clubs.values.forEach { club ->
        club.objects("pins").forEach {
            pins[listOf(club.int("ccid"), club.int("ccid") * 100 + it.int("course"), it.int("hole"), it.int("green"))] =
                PinRecord(it.double("latitude"), it.double("longitude"), it.getValue("pinId").jsonPrimitive.content, it.int("adc"), it.getValue("regDate").jsonPrimitive.content)
        }
    }
    val today = { LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd")) }
    val unauthorized = BackendServer.Response(401, """{"result":401,"message":"unauthorized"}""")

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
                put("courses", buildJsonArray { club.objects("courses").forEach { add(buildJsonObject { put("csid", club.int("ccid") * 100 + it.int("courseNum")) }) } })
            })
        }.toString())
    }

    // GDS: course data files; Auth is the SHA-256 of today's UTC date.
    get("/*/gdslink_new.json.live") { request ->
        if (request.header("Auth") != sha256Hex(today())) return@get BackendServer.Response(401, "unauthorized", "text/plain")
        val grid = request.query["CCID"]?.toIntOrNull()?.let { clubs[it] }?.get("altitude") as? JsonObject
        // CSID is the club id followed by the two-digit course number.
        val course = request.query["CSID"]?.let { csid ->
            clubs[csid.dropLast(2).toIntOrNull()]?.objects("courses")?.firstOrNull { it.int("courseNum") == csid.takeLast(2).toIntOrNull() }
        }
        when {
            request.query["Type"] == "bin" && grid != null -> BackendServer.Response(200, altitudeFile(grid), "application/octet-stream")
            request.query["Type"] == "hole" && course != null -> BackendServer.Response(200, imageFile(course, green = false), "application/octet-stream")
            request.query["Type"] == "green" && course != null -> BackendServer.Response(200, imageFile(course, green = true), "application/octet-stream")
            else -> BackendServer.Response(404, "no file", "text/plain")
        }
    }

    // Smart pins: the clubs that have them, for a partner named in the "type" header.
    get("/*/api/check/club_info.asp") { request ->
        if (request.header("type") !in partners) return@get unauthorized
        val list = clubs.values.map { club ->
            buildJsonObject {
                put("ccid", club.int("ccid"))
                put("clubname", club.getValue("name").jsonPrimitive.content)
                put("dualgreen_yn", if (club.getValue("dualGreen").jsonPrimitive.content == "true") "Y" else "N")
                put("use_yn", if (club.getValue("active").jsonPrimitive.content == "true") "Y" else "N")
                put("lat", club.double("latitude"))
                put("lng", club.double("longitude"))
                put("rest_stime", club.int("restStartHour"))
                put("rest_etime", club.int("restEndHour"))
                put("user_yn", if (club.getValue("upload").jsonPrimitive.content == "true") "Y" else "N")
            }
        }
        BackendServer.Response(200, buildJsonObject {
            put("result", "SUCCESS")
            put("message", "")
            put("data_count", list.size)
            put("data", JsonArray(list))
        }.toString())
    }

    // Smart pins: the current pin of each green of a club, one record per hole. A partner signs
    // with its key (DorraVelBpKey) or with the HMAC of the key date (DorraVelKey).
    get("/*/api/get/intra.asp") { request ->
        val bpid = request.header("DorraVelBpid")
        val key = partners[bpid]
        val signed = key != null && (request.header("DorraVelBpKey") == key ||
            request.header("DorraVelKey") == hmacHex(key + bpid, request.header("DorraVelKeyDate") ?: ""))
        if (!signed) return@get BackendServer.Response(200, """{"result":401,"message":"unauthorized","data_count":0}""")
        val ccid = (request.query["ccid"] ?: request.query["clubId"])?.toIntOrNull()
        val records = pins.entries.filter { it.key[0] == ccid }.groupBy { it.key.subList(0, 3) }.map { (hole, greens) ->
            val byGreen = greens.associate { it.key[3] to it.value }
            buildJsonObject {
                put("ccid", hole[0]); put("csid", hole[1]); put("hole_num", hole[2])
                listOf(1 to "", 2 to "2").forEach { (green, suffix) ->
                    val pin = byGreen[green]
                    put("green_num$suffix", green)
                    // The first green's position is a number (0 when it has no pin), the second's a string.
                    if (green == 1) put("latitude", pin?.latitude ?: 0.0) else put("latitude2", pin?.latitude?.toString() ?: "")
                    if (green == 1) put("longitude", pin?.longitude ?: 0.0) else put("longitude2", pin?.longitude?.toString() ?: "")
                    put("pin_battery_adc$suffix", pin?.adc?.toString() ?: "")
                    put("pin_id$suffix", pin?.pinId ?: "")
                    put("reg_date$suffix", pin?.regDate ?: "")
                }
            }
        }
        BackendServer.Response(200, buildJsonObject {
            put("result", 100)
            put("message", "")
            put("data_count", records.size)
            put("data", JsonArray(records))
        }.toString())
    }

    // Smart pins: a pin reports its position; it becomes the green's current pin.
    get("/*/api/input/index.asp") { request ->
        if (request.header("type") !in partners) return@get unauthorized
        val q = request.query
        val ccid = q["ccid"]?.toIntOrNull()
        val csid = q["csid"]?.toIntOrNull()
        val hole = q["hole_num"]?.toIntOrNull()
        val latitude = q["latitude"]?.toDoubleOrNull()
        val longitude = q["longitude"]?.toDoubleOrNull()
        if (ccid !in clubs || csid == null || hole == null || latitude == null || longitude == null) {
            return@get BackendServer.Response(400, """{"result":400,"message":"bad pin"}""")
        }
        val regDate = LocalDateTime.now(ZoneId.of("Asia/Seoul")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        pins[listOf(ccid!!, csid, hole, q["green_num"]?.toIntOrNull() ?: 1)] =
            PinRecord(latitude, longitude, q["pin_id"] ?: "", q["pin_battery_adc"]?.toIntOrNull() ?: 0, regDate)
        BackendServer.Response(200, """{"result":100,"message":"saved"}""")
    }

    // Smart pins: a club's GBC map file, for a partner's BpId with the day's Auth hash.
    get("/*/api/gbc/index.asp") { request ->
        if (request.header("BpId") !in partners || request.header("Auth") != sha256Hex(today())) return@get unauthorized
        val club = request.query["ccid"]?.toIntOrNull()?.let { clubs[it] }
        if (request.query["type"] != "gbc" || club == null) return@get BackendServer.Response(404, "no file", "text/plain")
        BackendServer.Response(200, gbcFile(club), "application/octet-stream")
    }
}
