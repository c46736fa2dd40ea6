/*
 * Stand-in for the backends of the server library (com.valtatix.dorravel.serverlib): the account,
 * golf course, round record and photo service that GbService calls, the product service of
 * GbDeviceService, and the file hosts their answers name (map zips, images, firmware, watch course
 * data). Accounts, sessions, records, golf-bag clubs, photos and requests live in memory and under
 * dataDir; the clubs, their maps, the app configuration and the firmware come from the small made-up
 * data set in stubs/backend/data/server. Purchases: none (every account is unpaid).
 */
package backend

import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import com.valtatix.dorravel.serverlib.support.SecurityKeyCreator
import javax.imageio.ImageIO
import java.awt.image.BufferedImage
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** The state of the server library's backends, and the settings a test's own call may change. */
class ServerLib(private val dataDir: File) {
    class Account(val usrNo: Long, val usrId: String, var passwordHash: String?, val oauthProvider: Int) {
        var nickName: String? = null
        var profile: String? = null
        var failCnt = 0
        var marketingPermit = "N"
        var pushPermit = 0
        var temporary = false
        var details: JsonObject = JsonObject(emptyMap())
        val clubs = mutableListOf<JsonObject>()
    }

    /** How long a session stays valid after sign-in; a change applies to open sessions too. */
    var sessionTtlMillis = 24 * 60 * 60 * 1000L
    /** The next this many service requests answer 503, as a busy server does. */
    var unavailableRequests = 0
    /** Reset-password mails sent: account and the mail's language. */
    val sentMails = mutableListOf<Pair<String, String>>()
    val contactMessages = mutableListOf<JsonObject>()
    var serviceRequests = 0

    val catalog: JsonObject = Json.parseToJsonElement(File(dataFolder(), "catalog.json").readText()).jsonObject
    val clubs = catalog.getValue("clubs").jsonArray.map { it.jsonObject }
    val accounts = mutableMapOf<String, Account>()
    val sessions = mutableMapOf<String, Pair<String, Long>>()
    val records = mutableMapOf<Long, Pair<String, JsonObject>>()
    private var seq = 100L
    fun nextSeq() = ++seq

    fun session(request: BackendServer.Request): Account? {
        val (usrId, signedInAt) = sessions[request.header("gfsSessionId") ?: return null] ?: return null
        return accounts[usrId]?.takeIf { System.currentTimeMillis() < signedInAt + sessionTtlMillis }
    }

    fun newSession(account: Account) = UUID.randomUUID().toString().also {
        sessions[it] = account.usrId to System.currentTimeMillis()
    }

    fun file(kind: String, name: String) = File(dataDir, "$kind/$name").also { it.parentFile.mkdirs() }

    private fun dataFolder(): File = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
        .map { File(it, "stubs/backend/data/server") }.first { it.isDirectory }
}

private val json = Json { ignoreUnknownKeys = true }
private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private val apiHosts = listOf("gfs.apiserver.example", "gfs.qaserver.example:8020")
private val fileHosts = listOf("cdn.gfs.example", "cdn.example")
private const val DEVICE_HOST = "gds.productservice.example"
private const val DEVICE_FILES = "https://files.gds.example"

private fun JsonObject.str(key: String) = (get(key) as? JsonPrimitive)?.contentOrNull
private fun JsonObject.long(key: String) = (get(key) as? JsonPrimitive)?.longOrNull
private fun JsonObject.int(key: String) = (get(key) as? JsonPrimitive)?.intOrNull
private fun JsonObject.double(key: String) = (get(key) as? JsonPrimitive)?.doubleOrNull
private fun JsonObject.with(vararg values: Pair<String, JsonElement>) = JsonObject(this + values)
private fun ok(body: JsonElement) = BackendServer.Response(200, body.toString())
private fun result(ok: Boolean, message: String = "") = ok(buildJsonObject { put("result", ok); put("message", message) })
private fun notFound(what: String) = BackendServer.Response(404, """{"error":"no $what"}""")
/**
 * The session id in an encrypted session token (hex of AES/CBC/PKCS5 "sessionId|millis" with the
 * SecurityKeys library's session key), when it decrypts and its time is within 10 minutes of now.
 */
fun tokenSession(token: String?): String? = runCatching {
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(SecurityKeyCreator.getSecretKey(), "AES"), IvParameterSpec(SecurityKeyCreator.getIvParameter()))
    val (session, millis) = String(cipher.doFinal(token!!.chunked(2).map { it.toInt(16).toByte() }.toByteArray())).split("|")
    session.takeIf { Math.abs(System.currentTimeMillis() - millis.toLong()) <= 10 * 60 * 1000L }
}.getOrNull()
private fun sha256(data: ByteArray) = MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
private fun BackendServer.Request.body() = json.parseToJsonElement(text).jsonObject

/** The fields of a multipart/form-data body by part name. */
private fun BackendServer.Request.parts(): Map<String, ByteArray> {
    val boundary = header("Content-Type")?.substringAfter("boundary=", "")?.trim('"') ?: return emptyMap()
    val text = String(body, Charsets.ISO_8859_1)
    return text.split("--$boundary").mapNotNull { part ->
        val headers = part.substringBefore("\r\n\r\n", "")
        val name = Regex("name=\"?([^\";\r\n]+)").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
        name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }.toMap()
}

internal fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val rad = Math.PI / 180
    val a = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lon2 - lon1) * rad / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

private fun courseSeq(club: JsonObject, index: Int) = club.long("telradexSeq")!! * 10 + index + 1
private fun holeId(courseIndex: Int, holeNumber: Int) = (courseIndex + 1) * 100 + holeNumber
private fun JsonObject.courses() = getValue("courses").jsonArray.map { it.jsonObject }
private fun JsonObject.pars(): List<Int> = getValue("pars").jsonArray.map { it.jsonPrimitive.intOrNull ?: 0 }

/** A club as the catalogue lists it (CCInfo). */
private fun ccInfo(club: JsonObject) = buildJsonObject {
    put("id", club.long("telradexSeq"))
    for (key in listOf("telradexSeq", "ccid", "modifyDate", "normevelModifyDate")) put(key, club.long(key))
    for (key in listOf("countryCode", "telradexNameEng", "telradexNameLocal", "stateEng", "cityEng")) put(key, club.str(key))
    put("locationX", club.double("longitude"))
    put("locationY", club.double("latitude"))
    put("status", 1)
    put("normevelStatus", 1)
    putJsonArray("courseList") {
        club.courses().forEachIndexed { index, course ->
            add(buildJsonObject {
                put("golfcourseSeq", courseSeq(club, index))
                put("courseNameEng", course.str("courseNameEng"))
                put("courseNameLocal", course.str("courseNameLocal"))
                putJsonArray("holeList") {
                    course.pars().forEachIndexed { hole, par ->
                        add(buildJsonObject {
                            put("golfholeSeq", courseSeq(club, index) * 100 + hole + 1)
                            put("holeNumber", hole + 1)
                            put("par", par)
                        })
                    }
                }
            })
        }
    }
    putJsonArray("teeList") {
        club.getValue("tees").jsonArray.forEachIndexed { index, tee ->
            add(buildJsonObject { put("golfteeSeq", club.long("telradexSeq")!! * 10 + index + 1); put("teeName", tee) })
        }
    }
}

private fun location(lat: Double, lon: Double) = buildJsonObject { put("latitude", lat); put("longitude", lon); put("altitude", 0.0) }
private fun box(lat: Double, lon: Double, dLat: Double, dLon: Double) = buildJsonArray {
    add(location(lat - dLat, lon - dLon)); add(location(lat - dLat, lon + dLon))
    add(location(lat + dLat, lon + dLon)); add(location(lat + dLat, lon - dLon))
}

/**
 * A club's course map (NormevelInfo): each course's holes laid side by side from the club's
 * position, running north, as long as their par makes them (150, 350, 480 m).
 */
internal fun normevelInfo(club: JsonObject) = buildJsonObject {
    for (key in listOf("telradexSeq", "normevelModifyDate")) put(key, club.long(key))
    for (key in listOf("clubId", "countryCode", "telradexNameEng", "telradexNameLocal")) put(key, club.str(key))
    put("ccid", club.long("ccid").toString())
    put("locationX", club.double("longitude"))
    put("locationY", club.double("latitude"))
    put("mapZipFilePath", "/maps/${club.str("clubId")}.zip")
    val lat0 = club.double("latitude")!!
    val lon0 = club.double("longitude")!!
    putJsonArray("courseList") {
        club.courses().forEachIndexed { index, course ->
            val pars = course.pars()
            add(buildJsonObject {
                put("golfcourseSeq", courseSeq(club, index))
                put("courseId", "${club.str("clubId")}_${index + 1}")
                put("courseNameEng", course.str("courseNameEng"))
                put("courseNameLocal", course.str("courseNameLocal"))
                put("holeCnt", pars.size)
                put("status", 1)
                putJsonArray("holeList") {
                    pars.forEachIndexed { hole, par ->
                        val teeLat = lat0 + index * 0.006
                        val lon = lon0 + (hole - pars.size / 2) * 0.0012
                        val greenLat = teeLat + when (par) { 3 -> 150; 4 -> 350; else -> 480 } / 111_000.0
                        val midLat = (teeLat + greenLat) / 2
                        val halfLength = (greenLat - teeLat) / 2 + 0.0003
                        add(buildJsonObject {
                            put("golfholeSeq", courseSeq(club, index) * 100 + hole + 1)
                            put("holeNumber", hole + 1)
                            put("holeId", holeId(index, hole + 1))
                            put("par", par)
                            put("mapImage", buildJsonObject {
                                put("leftTop", location(midLat + halfLength, lon - 0.0005))
                                put("rightTop", location(midLat + halfLength, lon + 0.0005))
                                put("leftBottom", location(midLat - halfLength, lon - 0.0005))
                                put("rightBottom", location(midLat - halfLength, lon + 0.0005))
                            })
                            put("centralPathList", buildJsonArray { add(location(teeLat, lon)); add(location(midLat, lon)); add(location(greenLat, lon)) })
                            put("greenLocationList", buildJsonArray {
                                add(buildJsonObject {
                                    put("front", location(greenLat - 0.00012, lon))
                                    put("center", location(greenLat, lon))
                                    put("back", location(greenLat + 0.00012, lon))
                                })
                            })
                            put("perimeterList", box(midLat, lon, halfLength, 0.0004))
                            put("teeLocationList", buildJsonArray { add(location(teeLat, lon)) })
                            put("greenList", buildJsonArray { add(box(greenLat, lon, 0.00013, 0.00015)) })
                            put("teeboxList", buildJsonArray { add(box(teeLat, lon, 0.00004, 0.00006)) })
                            put("fairwayList", buildJsonArray { add(box(midLat, lon, (greenLat - teeLat) / 3, 0.00018)) })
                            put("bunkerList", buildJsonArray { add(box(greenLat, lon + 0.0002, 0.00004, 0.00003)) })
                        })
                    }
                }
            })
        }
    }
}

/** The map image of every hole, <courseId>/<holeId>_HOLE.jpg, that the app draws its hole and green maps on. */
internal fun mapZip(club: JsonObject): ByteArray {
    fun image(rgb: Int) = ByteArrayOutputStream().also { out ->
        ImageIO.write(BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until width) for (y in 0 until height) setRGB(x, y, rgb)
        }, "jpg", out)
    }.toByteArray()
    val hole = image(0x4E7D32)
    return ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            club.courses().forEachIndexed { index, course ->
                val courseId = "${club.str("clubId")}_${index + 1}"
                zip.putNextEntry(ZipEntry("$courseId/"))
                course.pars().indices.forEach { number ->
                    zip.putNextEntry(ZipEntry("$courseId/${holeId(index, number + 1)}_HOLE.jpg"))
                    zip.write(hole)
                }
            }
        }
    }.toByteArray()
}

/** A round's courses and holes from the club's data: out course first, then in course. */
private fun roundCourses(lib: ServerLib, telradexSeq: Long, courseSeqs: List<Long>) = buildJsonArray {
    val club = lib.clubs.find { it.long("telradexSeq") == telradexSeq }
    courseSeqs.filter { it != 0L }.forEach { seq ->
        val index = club?.courses()?.indices?.find { courseSeq(club, it) == seq }
        val course = index?.let { club.courses()[it] }
        add(buildJsonObject {
            put("golfCourseSeq", seq)
            put("courseNameEng", course?.str("courseNameEng"))
            put("courseNameLocal", course?.str("courseNameLocal"))
            putJsonArray("roundHoleList") {
                course?.pars()?.forEachIndexed { hole, par ->
                    add(buildJsonObject { put("roundHoleSeq", lib.nextSeq()); put("holeNo", hole + 1); put("par", par) })
                }
            }
        })
    }
}

private fun userInfo(account: ServerLib.Account) = JsonObject(account.details + buildJsonObject {
    put("usrId", account.usrId)
    put("nickName", account.nickName)
    put("profile", account.profile)
    put("oauthProvider", account.oauthProvider)
    put("marketingPermit", account.marketingPermit)
    put("agreeYn", "Y")
    put("accountState", if (account.temporary) 1 else 0)
    put("clubs", JsonArray(account.clubs))
    putJsonArray("pushPermits") { add(buildJsonObject { put("pushType", 1); put("permitYn", account.pushPermit) }) }
})

private fun player(account: ServerLib.Account) = buildJsonObject {
    put("usrNo", account.usrNo)
    put("usrId", account.usrId)
    put("nickName", account.nickName ?: account.usrId.substringBefore("@"))
    put("profile", account.profile)
    put("result", 1)
}

private fun authentication(result: Int, account: ServerLib.Account?, session: String?) = ok(buildJsonObject {
    put("result", result)
    put("gfsSessionId", session)
    put("failCnt", account?.failCnt ?: 0)
    put("usrId", account?.usrId ?: "")
    put("nickName", account?.nickName)
    put("marketingPermit", account?.marketingPermit)
    put("agreeYn", "Y")
})

fun BackendServer.serverLibRoutes(): ServerLib {
    val lib = ServerLib(dataDir)
    fun handle(handler: (BackendServer.Request) -> BackendServer.Response): (BackendServer.Request) -> BackendServer.Response = { request ->
        synchronized(lib) {
            lib.serviceRequests++
            if (lib.unavailableRequests > 0) {
                lib.unavailableRequests--
                BackendServer.Response(503, """{"error":"busy"}""")
            } else handler(request)
        }
    }
    fun signedIn(handler: (BackendServer.Request, ServerLib.Account) -> BackendServer.Response) = handle { request ->
        lib.session(request)?.let { handler(request, it) } ?: BackendServer.Response(401, """{"error":"session"}""")
    }
    fun api(method: String, path: String, handler: (BackendServer.Request) -> BackendServer.Response) =
        apiHosts.forEach { host -> route(method, "/$host/api/$path", handler) }
    fun club(seq: String?) = lib.clubs.find { it.long("telradexSeq").toString() == seq }
    fun ownRecord(account: ServerLib.Account, roundSeq: Long) = lib.records[roundSeq]?.takeIf { it.first == account.usrId }?.second

    // ---------- accounts ----------
    api("POST", "accounts", handle { request ->
        val body = request.body()
        val usrId = body.str("usrId").orEmpty()
        when {
            !emailPattern.matches(usrId) -> authentication(-2, null, null)
            lib.accounts.containsKey(usrId) -> authentication(-1, null, null)
            body.str("password").isNullOrEmpty() -> authentication(0, null, null)
            else -> {
                val account = ServerLib.Account(lib.nextSeq(), usrId, sha256(body.str("password")!!.toByteArray()), 0)
                lib.accounts[usrId] = account
                authentication(3, account, lib.newSession(account))
            }
        }
    })
    api("POST", "accounts/authentication", handle { request ->
        val body = request.body()
        val account = lib.accounts[body.str("usrId")]
        when {
            account == null || account.passwordHash == null -> authentication(-2, null, null)
            account.failCnt >= 10 -> authentication(-4, account, null)
            account.passwordHash != sha256(body.str("password").orEmpty().toByteArray()) -> {
                account.failCnt++
                authentication(if (account.failCnt >= 10) -4 else -3, account, null)
            }
            else -> {
                account.failCnt = 0
                authentication(1, account, lib.newSession(account))
            }
        }
    })
    api("POST", "accounts/authentication/oAuth", handle { request ->
        // The provider's token cannot be checked here; a sign-in without one fails.
        val body = request.body()
        val usrId = body.str("usrId").orEmpty()
        if (body.str("oauthKey").isNullOrEmpty() || usrId.isEmpty()) return@handle authentication(-3, null, null)
        val existing = lib.accounts[usrId]
        val account = existing ?: ServerLib.Account(lib.nextSeq(), usrId, null, body.int("oauthProvider") ?: 0).also { lib.accounts[usrId] = it }
        authentication(if (existing == null) 2 else 1, account, lib.newSession(account))
    })
    api("GET", "accounts/usrInfo", signedIn { _, account -> ok(userInfo(account)) })
    api("PUT", "accounts/usrInfo", signedIn { request, account ->
        val body = request.body()
        account.nickName = body.str("nickName") ?: account.nickName
        account.details = JsonObject(body.filterKeys { it in setOf("countryCode", "birthday", "gender", "hcp", "birthdayYmd") })
        result(true)
    })
    api("DELETE", "accounts", signedIn { _, account ->
        lib.accounts.remove(account.usrId)
        lib.sessions.values.removeAll { it.first == account.usrId }
        lib.records.values.removeAll { it.first == account.usrId }
        result(true)
    })
    api("GET", "accounts/resetPasswordMail", handle { request ->
        val account = lib.accounts[request.query["usrId"]]?.takeIf { it.passwordHash != null }
        account?.let { lib.sentMails += it.usrId to (request.query["locale"] ?: "en") }
        ok(buildJsonObject { put("result", if (account != null) 1 else 2) })
    })
    api("PUT", "accounts/marketingPermit", signedIn { request, account ->
        account.marketingPermit = request.body().str("marketingPermitYN") ?: "N"
        result(true)
    })
    api("PUT", "accounts/pushPermit", signedIn { request, account ->
        account.pushPermit = request.body().int("permitYn") ?: 0
        result(true)
    })
    api("POST", "accounts/profile", signedIn { request, account ->
        val image = request.parts()["profileImage"] ?: return@signedIn result(false, "no image")
        val name = "${account.usrNo}_${lib.nextSeq()}.jpg"
        lib.file("nickImg", name).writeBytes(image)
        account.profile = "/$name"
        ok(buildJsonObject { put("result", "/$name") })
    })
    api("GET", "accounts/findUser", signedIn { request, account ->
        val text = request.query["searchTxt"].orEmpty()
        val size = request.query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = request.query["page"]?.toIntOrNull() ?: 0
        val found = lib.accounts.values.filter {
            it !== account && !it.temporary && text.isNotEmpty() &&
                (it.usrId.contains(text, true) || it.nickName?.contains(text, true) == true)
        }.sortedBy { it.usrNo }
        val pages = (found.size + size - 1) / size
        ok(buildJsonObject {
            put("content", JsonArray(found.drop(page * size).take(size).map(::player)))
            put("totalPages", pages)
            put("last", page >= pages - 1)
        })
    })
    api("GET", "accounts/waitAccount", signedIn { _, _ ->
        val usrNo = lib.nextSeq()
        val guest = ServerLib.Account(usrNo, "guest$usrNo", null, 0).apply { temporary = true; nickName = "Guest $usrNo" }
        lib.accounts[guest.usrId] = guest
        ok(JsonObject(player(guest) + ("searchType" to JsonPrimitive("temporary"))))
    })

    // ---------- golf bag ----------
    fun clubAnswer(club: JsonObject, ok: Boolean) = ok(JsonObject(club.filterKeys {
        it in setOf("clubSeq", "clubType", "clubId", "distance", "loft", "activeYn")
    } + ("result" to JsonPrimitive(ok))))
    api("POST", "clubs", signedIn { request, account ->
        val club = request.body().with("clubSeq" to JsonPrimitive(lib.nextSeq()))
        account.clubs += club
        clubAnswer(club, true)
    })
    api("PUT", "clubs", signedIn { request, account ->
        val club = request.body()
        val index = account.clubs.indexOfFirst { it.long("clubSeq") == club.long("clubSeq") }
        if (index >= 0) account.clubs[index] = club
        clubAnswer(club, index >= 0)
    })
    api("DELETE", "clubs/{clubSeq}", signedIn { request, account ->
        val club = account.clubs.find { it.long("clubSeq").toString() == request.params["clubSeq"] }
        club?.let { account.clubs.remove(it) }
        clubAnswer(club ?: buildJsonObject { put("clubSeq", request.params["clubSeq"]?.toLongOrNull() ?: 0) }, club != null)
    })
    api("GET", "purchases", signedIn { _, _ -> ok(JsonArray(emptyList())) })
    api("POST", "contactUs", signedIn { request, account ->
        val message = request.body()
        val filled = !message.str("title").isNullOrBlank() && !message.str("detail").isNullOrBlank()
        if (filled) lib.contactMessages += message.with("usrId" to JsonPrimitive(account.usrId))
        result(filled)
    })

    // ---------- app ----------
    api("GET", "common/timestamp", handle { ok(buildJsonObject { put("serverTime", System.currentTimeMillis() / 1000) }) })
    api("GET", "service/config", handle { request ->
        val domain = lib.catalog.str("imageDomain")
        ok(buildJsonObject {
            put("versionInfo", lib.catalog.getValue("versionInfo"))
            lib.catalog.getValue("ads").jsonObject[request.query["countryCodeAlpha2"]]?.let { put("adInfo", it) }
            put("confInfo", buildJsonObject {
                put("imageProterty", buildJsonObject {
                    put("domain", domain)
                    put("imageUnitMap", buildJsonObject {
                        for ((key, path) in listOf("round" to "scoreImg", "profile" to "nickImg", "photo_score" to "photoScoreImg")) {
                            put(key, buildJsonObject { put("imagePath", "/$path"); put("thumbnailPath", "/$path/thumbnail") })
                        }
                    })
                })
            })
        })
    })

    // ---------- golf course catalogue ----------
    api("GET", "gcinfo/search/countries", handle {
        ok(JsonArray(lib.catalog.getValue("countries").jsonArray.map { country ->
            val count = lib.clubs.count { it.str("countryCode") == country.jsonObject.str("countryCode") }
            country.jsonObject.with("telradexCount" to JsonPrimitive(count.toString()))
        }))
    })
    api("GET", "gcinfo/search/countries/{code}/states", handle { request ->
        val countrySeq = lib.catalog.getValue("countries").jsonArray.map { it.jsonObject }
            .find { it.str("countryCode") == request.params["code"] }?.long("countrySeq")
        ok(JsonArray(lib.catalog.getValue("states").jsonArray.filter { it.jsonObject.long("countrySeq") == countrySeq }))
    })
    api("GET", "gcinfo/search/countries/{code}/golfclubs", handle { request ->
        ok(JsonArray(lib.clubs.filter { it.str("countryCode") == request.params["code"] }.map(::ccInfo)))
    })
    api("GET", "gcinfo/search/countries/{code}/states/{state}/golfclubs", handle { request ->
        val found = lib.clubs.filter { it.str("countryCode") == request.params["code"] && it.str("stateEng") == request.params["state"] }
        ok(buildJsonObject { put("golfclubs", JsonArray(found.map(::ccInfo))) })
    })
    api("GET", "gcinfo/search/near/golfclubs", handle { request ->
        val lat = request.query["latitude"]?.toDoubleOrNull() ?: return@handle notFound("latitude")
        val lon = request.query["longitude"]?.toDoubleOrNull() ?: return@handle notFound("longitude")
        val within = request.query["distance"]?.toDoubleOrNull() ?: 30.0
        val count = request.query["count"]?.toIntOrNull() ?: 30
        ok(JsonArray(lib.clubs.map { it to distanceKm(lat, lon, it.double("latitude")!!, it.double("longitude")!!) }
            .filter { it.second <= within }.sortedBy { it.second }.take(count).map { (club, distance) ->
                buildJsonObject {
                    put("distance", distance)
                    put("telraDexSeq", club.long("telradexSeq"))
                    put("ccid", club.long("ccid"))
                    put("telradexNameEng", club.str("telradexNameEng"))
                    put("telradexNameLocal", club.str("telradexNameLocal"))
                    put("locationX", club.double("longitude"))
                    put("locationY", club.double("latitude"))
                    put("modifyDate", club.long("modifyDate"))
                    put("normevelModifyDate", club.long("normevelModifyDate"))
                }
            }))
    })
    api("GET", "gcinfo/search/golfclubs/{keyword}", handle { request ->
        val keyword = request.query["keyword"] ?: request.params["keyword"].orEmpty()
        val size = request.query["size"]?.toIntOrNull()?.takeIf { it > 0 } ?: 50
        val page = request.query["page"]?.toIntOrNull() ?: 0
        val found = lib.clubs.filter {
            it.str("telradexNameEng")?.contains(keyword, true) == true || it.str("telradexNameLocal")?.contains(keyword, true) == true
        }
        ok(buildJsonObject {
            put("totalElements", found.size)
            put("page", page)
            put("size", size)
            put("totalPages", (found.size + size - 1) / size)
            put("golfClubs", JsonArray(found.drop(page * size).take(size).map(::ccInfo)))
        })
    })
    api("GET", "gcinfo/telradex/{seq}", handle { request -> club(request.params["seq"])?.let { ok(ccInfo(it)) } ?: notFound("club") })
    api("POST", "gcinfo/golfclubs/status", handle { request ->
        val seqs = request.body()["gcSeqs"]?.jsonArray?.mapNotNull { it.jsonPrimitive.longOrNull }.orEmpty()
        ok(buildJsonObject {
            put("golfClubsStatus", JsonArray(lib.clubs.filter { it.long("telradexSeq") in seqs }.map { club ->
                buildJsonObject {
                    for (key in listOf("telradexSeq", "modifyDate", "normevelModifyDate")) put(key, club.long(key))
                    put("status", 1)
                    put("normevelStatus", 1)
                }
            }))
        })
    })
    api("GET", "normevel/telradex/{seq}", signedIn { request, _ ->
        if (tokenSession(request.header("gfsEncToken")) != request.header("gfsSessionId")) BackendServer.Response(401, """{"error":"token"}""")
        else club(request.params["seq"])?.let { ok(normevelInfo(it)) } ?: notFound("map")
    })

    // ---------- round records ----------
    fun saveRecord(account: ServerLib.Account, record: JsonObject): JsonObject {
        val now = System.currentTimeMillis()
        val old = ownRecord(account, record.long("roundSeq") ?: 0)
        val roundSeq = if (old != null) record.long("roundSeq")!! else lib.nextSeq()
        val saved = record.with(
            "roundSeq" to JsonPrimitive(roundSeq),
            "roundMemberSeq" to JsonPrimitive(old?.long("roundMemberSeq") ?: lib.nextSeq()),
            "registDate" to JsonPrimitive(old?.long("registDate") ?: now),
            "modifyDate" to JsonPrimitive(now),
            "isSynced" to JsonPrimitive(true),
        )
        lib.records[roundSeq] = account.usrId to saved
        return saved
    }
    api("POST", "game2/roundWithResp", signedIn { request, account ->
        val round = request.body()
        val club = club(round.long("telradexSeq").toString())
        ok(saveRecord(account, buildJsonObject {
            put("telradexSeq", round.long("telradexSeq"))
            put("telradexNameEng", round.str("telradexNameEng") ?: club?.str("telradexNameEng"))
            put("telradexNameLocal", round.str("telradexNameLocal") ?: club?.str("telradexNameLocal"))
            put("teeName", round.str("teeName"))
            put("roundDate", round.long("roundDate"))
            put("serviceNo", request.header("appId")?.toIntOrNull())
            put("externalLogSeq", round.long("externalLogSeq"))
            put("requestSeq", round.long("requestSeq"))
            put("isCustom", round.int("isCustom"))
            put("status", 0)
            put("isDelete", 0)
            put("roundCourseList", roundCourses(lib, round.long("telradexSeq") ?: 0, listOf(round.long("outCourseSeq") ?: 0, round.long("inCourseSeq") ?: 0)))
        }))
    })
    api("POST", "game2/roundWithYardageAndResp", signedIn { request, account -> ok(saveRecord(account, request.body())) })
    api("GET", "myRounds/roundsWithScore/addHoleInfo", signedIn { request, account ->
        val since = request.query["modify_date"]?.toLongOrNull() ?: 0
        val size = request.query["size"]?.toIntOrNull() ?: 100
        ok(JsonArray(lib.records.values.filter { it.first == account.usrId }.map { it.second }
            .filter { (it.long("modifyDate") ?: 0) > since }.sortedBy { it.long("modifyDate") }.take(size)))
    })
    api("DELETE", "game2/round/{roundSeq}/{roundMemberSeq}", signedIn { request, account ->
        val roundSeq = request.params["roundSeq"]?.toLongOrNull() ?: 0
        val record = ownRecord(account, roundSeq)?.takeIf { it.long("roundMemberSeq").toString() == request.params["roundMemberSeq"] }
            ?: return@signedIn result(false, "no round")
        lib.records[roundSeq] = account.usrId to record.with("isDelete" to JsonPrimitive(1), "modifyDate" to JsonPrimitive(System.currentTimeMillis()))
        result(true)
    })

    // ---------- photos ----------
    /** Rewrites the holes of the account's records with [change]. */
    fun editHoles(account: ServerLib.Account, roundMemberSeq: Long?, change: (JsonObject) -> JsonObject) {
        lib.records.entries.filter { it.value.first == account.usrId && (roundMemberSeq == null || it.value.second.long("roundMemberSeq") == roundMemberSeq) }
            .forEach { entry ->
                val record = entry.value.second
                val courses = record["roundCourseList"]?.jsonArray?.map { course ->
                    val holes = course.jsonObject["roundHoleList"]?.jsonArray?.map { change(it.jsonObject) }.orEmpty()
                    course.jsonObject.with("roundHoleList" to JsonArray(holes))
                }.orEmpty()
                entry.setValue(account.usrId to record.with("roundCourseList" to JsonArray(courses), "modifyDate" to JsonPrimitive(System.currentTimeMillis())))
            }
    }
    api("POST", "holePhoto/upload", signedIn { request, account ->
        val parts = request.parts()
        val image = parts["file"] ?: return@signedIn result(false, "no image")
        val holeNo = parts["hole_no"]?.toString(Charsets.UTF_8)?.toIntOrNull()
        val memberSeq = parts["member_seq"]?.toString(Charsets.UTF_8)?.toLongOrNull()
        val photoSeq = lib.nextSeq()
        lib.file("scoreImg", "hole_$photoSeq.jpg").writeBytes(image)
        val photo = buildJsonObject { put("holePhotoSeq", photoSeq); put("imageUrl", "/hole_$photoSeq.jpg") }
        var placed = false
        editHoles(account, memberSeq) { hole ->
            if (placed || hole.int("holeNo") != holeNo) hole
            else hole.with("scorePhotoList" to JsonArray(hole["scorePhotoList"]?.jsonArray.orEmpty() + photo)).also { placed = true }
        }
        ok(JsonObject(photo + ("isButton" to JsonPrimitive(false))))
    })
    api("DELETE", "holePhoto/{seq}", signedIn { request, account ->
        val seq = request.params["seq"]?.toLongOrNull()
        val file = lib.file("scoreImg", "hole_$seq.jpg")
        editHoles(account, null) { hole ->
            hole.with("scorePhotoList" to JsonArray(hole["scorePhotoList"]?.jsonArray.orEmpty().filter { it.jsonObject.long("holePhotoSeq") != seq }))
        }
        result(file.delete())
    })
    api("POST", "scorePhoto2/upload", signedIn { request, _ ->
        val image = request.parts()["file"] ?: return@signedIn result(false, "no image")
        val name = "score_${lib.nextSeq()}.jpg"
        lib.file("photoScoreImg", name).writeBytes(image)
        ok(buildJsonObject { put("imageUrl", "/$name") })
    })
    api("POST", "scorePhoto2/request", signedIn { request, account ->
        // The scorecard photos are scored later; until then the round waits with empty scores.
        val photoScore = request.body()
        val club = club(photoScore.long("telradexSeq").toString()) ?: return@signedIn notFound("club")
        val courses = club.courses().take(2).indices.map { courseSeq(club, it) }
        val record = saveRecord(account, buildJsonObject {
            put("telradexSeq", club.long("telradexSeq"))
            put("telradexNameEng", club.str("telradexNameEng"))
            put("telradexNameLocal", club.str("telradexNameLocal"))
            put("teeName", photoScore.str("teeName"))
            put("roundDate", photoScore.long("roundDate"))
            put("photoScore", true)
            // the request as sent: who wrote the card, its photos, the partners
            for (key in listOf("scorecardUserName", "scorecardImageUrl1", "scorecardImageUrl2")) put(key, photoScore.str(key))
            put("roundPartnerList", photoScore["roundPartnerList"] ?: JsonArray(emptyList()))
            put("requestSeq", lib.nextSeq())
            put("status", 0)
            put("isDelete", 0)
            put("roundCourseList", roundCourses(lib, club.long("telradexSeq")!!, courses))
        })
        val roundCourses = record.getValue("roundCourseList").jsonArray.map { it.jsonObject }
        ok(buildJsonObject {
            for (key in listOf("telradexSeq", "roundSeq", "roundMemberSeq", "requestSeq", "roundDate", "registDate", "modifyDate")) put(key, record.long(key))
            for (key in listOf("telradexNameEng", "telradexNameLocal", "teeName")) put(key, record.str(key))
            for ((prefix, course) in listOf("outCourse" to roundCourses.getOrNull(0), "inCourse" to roundCourses.getOrNull(1))) {
                put("${prefix}Seq", course?.long("golfCourseSeq") ?: 0)
                put("${prefix}NameEng", course?.str("courseNameEng"))
                put("${prefix}NameLocal", course?.str("courseNameLocal"))
                put("${prefix}HoleCnt", course?.get("roundHoleList")?.jsonArray?.size ?: 0)
            }
            put("photoScore", true)
            put("status", 0)
            put("scorePerHoleList", JsonArray(roundCourses.flatMap { it.getValue("roundHoleList").jsonArray }.map { hole ->
                buildJsonObject { put("holeNo", hole.jsonObject.int("holeNo")); put("par", hole.jsonObject.int("par")) }
            }))
        })
    })

    // ---------- files the answers name ----------
    for (host in fileHosts) {
        route("GET", "/$host/maps/{file}", handle { request ->
            lib.clubs.find { "${it.str("clubId")}.zip" == request.params["file"] }
                ?.let { BackendServer.Response(200, mapZip(it), "application/zip") } ?: notFound("map file")
        })
        for (kind in listOf("scoreImg", "nickImg", "photoScoreImg")) {
            for (path in listOf("/$host/$kind/{file}", "/$host/$kind/thumbnail/{file}")) {
                route("GET", path, handle { request ->
                    lib.file(kind, request.params.getValue("file")).takeIf { it.isFile }
                        ?.let { BackendServer.Response(200, it.readBytes(), "image/jpeg") } ?: notFound("image")
                })
            }
        }
    }

    // ---------- product service (GbDeviceService) ----------
    fun firmware(version: String) = "GBWATCH firmware $version\n".repeat(256).toByteArray()
    fun versionKey(version: String) = version.split(".").map { it.toIntOrNull() ?: 0 }.fold(0L) { acc, part -> acc * 1000 + part }
    route("GET", "/$DEVICE_HOST/productapi/firmware.asp", handle { request ->
        val product = request.header("productcode")
        val current = versionKey(request.query["firmware"] ?: "0")
        val newer = lib.catalog.getValue("firmware").jsonArray.map { it.jsonObject }
            .filter { it.str("product") == product && versionKey(it.str("version")!!) > current }
        ok(buildJsonObject {
            put("result", "OK")
            put("message", "")
            put("data_count", newer.size)
            put("data", JsonArray(newer.map {
                val version = it.str("version")!!
                buildJsonObject {
                    put("firmware_version", version)
                    put("firmware_url", "$DEVICE_FILES/firmware/${product}_$version.bin")
                    put("firmware_check", sha256(firmware(version)))
                }
            }))
        })
    })
    route("GET", "/files.gds.example/firmware/{file}", handle { request ->
        val version = request.params.getValue("file").substringAfter("_").removeSuffix(".bin")
        BackendServer.Response(200, firmware(version), "application/octet-stream")
    })
    route("GET", "/$DEVICE_HOST/productapi/coursedata.asp", handle { request ->
        val ccids = request.query["ccid"].orEmpty().split(",").filter { it.isNotEmpty() }
        val found = lib.clubs.filter { it.long("ccid").toString() in ccids }
        ok(buildJsonObject {
            put("result", "OK")
            put("message", "")
            put("data_count", found.size)
            put("data", JsonArray(found.map { club ->
                buildJsonObject {
                    put("ccid", club.long("ccid").toString())
                    put("revisionDate", club.long("normevelModifyDate").toString())
                    put("gbc_url", "$DEVICE_FILES/coursedata/${club.long("ccid")}.gbc")
                    put("dec_url", "$DEVICE_FILES/coursedata/${club.long("ccid")}.dec")
                }
            }))
        })
    })
    route("GET", "/files.gds.example/coursedata/{file}", handle { request ->
        // The watch's course file: one line per hole with its par and green centre.
        val club = lib.clubs.find { request.params.getValue("file").startsWith(it.long("ccid").toString() + ".") } ?: return@handle notFound("course data")
        val map = normevelInfo(club)
        val lines = map.getValue("courseList").jsonArray.flatMap { course ->
            course.jsonObject.getValue("holeList").jsonArray.map { hole ->
                val center = hole.jsonObject.getValue("greenLocationList").jsonArray[0].jsonObject.getValue("center").jsonObject
                "${course.jsonObject.str("courseId")},${hole.jsonObject.int("holeNumber")},${hole.jsonObject.int("par")},${center.double("latitude")},${center.double("longitude")}"
            }
        }
        BackendServer.Response(200, lines.joinToString("\n"), "text/plain")
    })
    return lib
}
