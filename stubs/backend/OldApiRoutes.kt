/*
 * The older version's server API (com.calvoto.fyardage.api.API, under Server's "/api/" prefix) on
 * the backend stand-in: accounts with email and password, their sessions and the agreements the
 * sign-in screens send, the user's details (as the app last saved them), the server time, the golf
 * club search over the server catalogue (data/server/catalog.json), its course maps and map zips (the
 * zips on the image host), each account's round records, push permits, golf clubs and profile photo
 * (served on the image host), the app's configuration, purchases (none: every account is unpaid)
 * and contact messages. State lives in memory for the server's life.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.util.UUID

/** The older version's image server (profile photos, round photos, map files). */
private const val IMAGE_HOST = "maps-cdn.example"

private class OldAccount(val usrId: String, var password: String) {
    var agreeAge14 = "Y"
    var marketingPermit = "N"
    var dormant = "N"
    var failCnt = 0
    /** The user's details as the app last sent them. */
    var user = JsonObject()
    /** Round records by roundMemberSeq, as the app last saved them (the app saves from several threads at once). */
    val records = java.util.concurrent.ConcurrentSkipListMap<Long, JsonObject>()
    /** Push permits by pushType: 1 or 0. */
    val pushPermits = sortedMapOf<Int, Int>()
    /** Golf clubs (ClubInfo) by clubSeq. */
    val clubs = linkedMapOf<Int, JsonObject>()
    /** The profile photo's path under the image domain's profile folder. */
    var profile: String? = null
    val contactMessages = mutableListOf<JsonObject>()
}

private class OldApiState {
    val accounts = mutableMapOf<String, OldAccount>()
    val sessions = mutableMapOf<String, OldAccount>()
    var nextRoundSeq = 1L
    var nextSeq = 1

    fun session(account: OldAccount): String = UUID.randomUUID().toString().also { sessions[it] = account }
}

fun BackendServer.oldApiRoutes() {
    val gson = Gson()
    val state = OldApiState()
    val clubs = ServerLib(dataDir).clubs.map { gson.fromJson(it.toString(), JsonObject::class.java) }
    /** A catalogue club as the old API lists it (TelraDex). */
    fun telraDex(club: JsonObject) = JsonObject().apply {
        for (key in listOf("telradexSeq", "telradexNameEng", "telradexNameLocal", "countryCode", "stateEng", "cityEng", "normevelModifyDate")) add(key, club.get(key))
        addProperty("locationX", club.get("longitude").asDouble)
        addProperty("locationY", club.get("latitude").asDouble)
        addProperty("status", 1)
        addProperty("normevelStatus", 1)
    }
    fun json(value: Any) = BackendServer.Response(200, gson.toJson(value))
    fun body(request: BackendServer.Request): JsonObject = gson.fromJson(request.text, JsonObject::class.java) ?: JsonObject()
    fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
    fun account(request: BackendServer.Request) = request.header("gfsSessionId")?.let { state.sessions[it] }
    /** The account of an encrypted session header or token (tokenSession), if its session is open. */
    fun encryptedSession(value: String?): OldAccount? = tokenSession(value)?.let { state.sessions[it] }
    // The web host's page of a record's Score tab (myRounds?gfsEncToken=...): the token's account's
    // rounds, newest first, with each hole's par and score. The round that the address names after
    // "#" stays in the browser, so the page lists them all.
    get("/*/myRounds") { request ->
        val owner = encryptedSession(request.query["gfsEncToken"])
        fun JsonObject.list(name: String) = (getAsJsonArray(name) ?: com.google.gson.JsonArray()).map { it.asJsonObject }
        val rounds = owner?.records?.values?.reversed()?.joinToString("") { round ->
            "<h2>${round.text("telradexNameEng") ?: round.text("telradexNameLocal")} ${java.text.SimpleDateFormat("yyyy.MM.dd").format(java.util.Date(round.get("roundDate").asLong))}</h2>" +
                round.list("roundCourseList").joinToString("") { course ->
                    "<h3>${course.text("courseNameEng") ?: course.text("courseNameLocal")}</h3>" + course.list("roundHoleList").sortedBy { it.get("holeNo").asInt }.joinToString("") { hole ->
                        "<p>Hole ${hole.get("holeNo")}: par ${hole.get("par")}, score ${hole.get("stroke").asInt.takeIf { it > 0 } ?: "-"}</p>"
                    }
                }
        }
        BackendServer.Response(if (owner == null) 401 else 200, "<html><head><title>My rounds</title></head><body><h1>My rounds</h1>" +
            (rounds ?: "<p>Your session has ended: sign in again to see your rounds.</p>") +
            // The page talks to the app's bridge: ACT0000 once loaded (the app stops waiting for it),
            // GOBACK when the app's back asks it to go back (appInterface.goBack()).
            "<script>if (window.android) { addEventListener('load', function () { android.iwebaction(JSON.stringify({code: 'ACT0000'})); });" +
            " window.appInterface = {goBack: function () { android.iwebaction(JSON.stringify({code: 'GOBACK'})); }}; }</script></body></html>", "text/html; charset=utf-8")
    }
    fun authentication(result: Int, account: OldAccount?) = mapOf(
        "result" to result,
        "usrId" to (account?.usrId ?: ""),
        "gfsSessionId" to account?.let { state.session(it) },
        "failCnt" to (account?.failCnt ?: 0),
        "agreeAge14" to account?.agreeAge14,
        "marketingPermit" to account?.marketingPermit,
        "dormantYn" to account?.dormant,
        "passwordOver3Month" to "N",
        "agreeYn" to "Y",
    )
    fun common(request: BackendServer.Request, change: (OldAccount) -> Unit) =
        account(request)?.let { change(it); json(mapOf("result" to true)) } ?: json(mapOf("result" to false))

    // Sign-up: 3 for a new account, -1 when the address is taken, -2 when it is no address.
    post("/*/api/account") { request ->
        val form = body(request)
        val usrId = form.text("usrId").orEmpty()
        val password = form.text("password").orEmpty()
        when {
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(usrId) -> json(authentication(-2, null))
            usrId in state.accounts -> json(authentication(-1, null))
            else -> json(authentication(3, OldAccount(usrId, password).also { state.accounts[usrId] = it }))
        }
    }
    // Sign-in: 1 with a session when the password matches, else 0 and one more failure counted.
    post("/*/api/account/authentication") { request ->
        val form = body(request)
        val account = state.accounts[form.text("usrId")]
        when {
            account == null -> json(authentication(0, null))
            account.password != form.text("password") -> {
                account.failCnt++
                json(mapOf("result" to 0, "failCnt" to account.failCnt))
            }
            else -> json(authentication(1, account.also { it.failCnt = 0 }))
        }
    }
    // Social sign-in: the provider's token can't be checked here, so one without a token or an
    // address fails; else the address's account is signed in (3, a new one without a password one
    // could know, the first time).
    post("/*/api/account/authentication/oauth") { request ->
        val form = body(request)
        val usrId = form.text("usrId").orEmpty()
        when {
            form.text("oauthKey").isNullOrEmpty() || usrId.isEmpty() -> json(authentication(0, null))
            usrId in state.accounts -> json(authentication(1, state.accounts.getValue(usrId)))
            else -> json(authentication(3, OldAccount(usrId, UUID.randomUUID().toString()).also { state.accounts[usrId] = it }))
        }
    }
    put("/*/api/account/password") { request ->
        val password = body(request).text("password")
        common(request) { if (password != null) it.password = password }
    }
    post("/*/api/account/password/mail") { request ->
        json(mapOf("result" to if (request.query["usrId"] in state.accounts) 1 else 0))
    }
    put("/*/api/account/agreeAge14") { request -> common(request) { it.agreeAge14 = "Y" } }
    put("/*/api/account/dormant") { request -> common(request) { it.dormant = "N" } }
    put("/*/api/account/marketingPermit") { request ->
        val permit = body(request).text("marketingPermitYN") ?: "Y"
        common(request) { it.marketingPermit = permit }
    }
    get("/*/api/account/locationAgreement") { request ->
        json(mapOf("result" to if (account(request) != null) 1 else 0, "gfsSessionId" to request.header("gfsSessionId")))
    }

    get("/*/api/user") { request ->
        account(request)?.let { account ->
            json(gson.toJsonTree(mapOf("nickName" to account.usrId.substringBefore('@'), "countryCode" to "KR")).asJsonObject.apply {
                account.user.entrySet().forEach { add(it.key, it.value) }
                // what the account keeps itself goes over the details the app last saved
                gson.toJsonTree(mapOf("usrId" to account.usrId, "marketingPermit" to account.marketingPermit, "dormantYn" to account.dormant,
                    "agreeYn" to "Y", "profile" to account.profile, "clubs" to account.clubs.values,
                    "pushPermits" to account.pushPermits.map { (type, permit) -> mapOf("pushType" to type, "permitYn" to permit) }))
                    .asJsonObject.entrySet().forEach { add(it.key, it.value) }
            })
        } ?: BackendServer.Response(401, "{}")
    }
    put("/*/api/user") { request ->
        val user = body(request)
        common(request) { it.user = user }
    }
    // Deleting the account ends its sessions and drops its records.
    delete("/*/api/user") { request ->
        account(request)?.let { account ->
            state.accounts.remove(account.usrId)
            state.sessions.values.removeAll { it === account }
            json(mapOf("result" to true))
        } ?: BackendServer.Response(401, "{}")
    }
    // The app's configuration: the image server (the host that MapDownloadTask falls back on for
    // map files) and its folders, no newer version than the one asking, and no banner.
    get("/*/api/configuration") { request ->
        val version = request.header("appVersionCode")?.toIntOrNull() ?: 0
        json(mapOf("versionInfo" to mapOf("currentVersion" to version, "forceUpdateVersion" to version),
            "confInfo" to mapOf("imageProterty" to mapOf("domain" to "https://$IMAGE_HOST", "imageUnitMap" to
                mapOf("profile" to "nickImg", "round" to "scoreImg", "photoScoreImg" to "photoScoreImg").mapValues { (_, folder) ->
                    mapOf("imagePath" to "/$folder", "thumbnailPath" to "/$folder/thumbnail") }))))
    }
    put("/*/api/account/pushPermit") { request ->
        val permit = body(request)
        common(request) { it.pushPermits[permit.get("pushType")?.asInt ?: 0] = permit.get("permitYn")?.asInt ?: 0 }
    }
    // The photo (the body's bytes) in the image server's profile folder; the answer is its path there.
    post("/*/api/user/profile") { request ->
        val owner = account(request) ?: return@post BackendServer.Response(401, "{}")
        if (request.body.isEmpty()) return@post json(mapOf("result" to null))
        val name = "/${UUID.randomUUID()}.jpg"
        File(dataDir, "nickImg$name").apply { parentFile.mkdirs() }.writeBytes(request.body)
        owner.profile = name
        json(mapOf("result" to name))
    }
    get("/$IMAGE_HOST/nickImg/{file}") { request ->
        File(dataDir, "nickImg/" + request.params["file"]).takeIf { it.isFile }?.let { BackendServer.Response(200, it.readBytes(), "image/jpeg") }
            ?: BackendServer.Response(404, "{}")
    }
    get("/*/api/purchase") { request -> account(request)?.let { json(emptyList<Any>()) } ?: BackendServer.Response(401, "[]") }
    // Golf clubs: a new one gets its clubSeq; a change or delete names one the account has.
    fun clubAnswer(club: JsonObject) = json(club.deepCopy().apply { addProperty("result", true) })
    post("/*/api/club") { request ->
        val owner = account(request) ?: return@post BackendServer.Response(401, "{}")
        val club = body(request).apply { addProperty("clubSeq", state.nextSeq++) }
        owner.clubs[club.get("clubSeq").asInt] = club
        clubAnswer(club)
    }
    put("/*/api/club") { request ->
        val owner = account(request) ?: return@put BackendServer.Response(401, "{}")
        val club = body(request)
        val seq = club.get("clubSeq")?.asInt?.takeIf { it in owner.clubs } ?: return@put BackendServer.Response(404, "{}")
        owner.clubs[seq] = club
        clubAnswer(club)
    }
    delete("/*/api/club/{clubSeq}") { request ->
        val owner = account(request) ?: return@delete BackendServer.Response(401, "{}")
        owner.clubs.remove(request.params["clubSeq"]?.toIntOrNull())?.let { clubAnswer(it) } ?: BackendServer.Response(404, "{}")
    }
    // A message to the service (a course request): kept when it has a title.
    post("/*/api/contactus") { request ->
        val message = body(request)
        json(mapOf("result" to (account(request)?.takeIf { !message.text("title").isNullOrBlank() }?.contactMessages?.add(message) ?: false)))
    }
    // No smart marker is registered to an account here.
    get("/*/api/marker") { request -> json(mapOf("result" to if (account(request) != null) 1 else 0, "markerNo" to null)) }
    get("/*/api/timestamp") { json(mapOf("serverTime" to System.currentTimeMillis() / 1000)) }
    // Clubs whose English or local name holds the keyword, a page at a time.
    get("/*/api/telradex/search") { request ->
        val keyword = request.query["keyword"].orEmpty().lowercase()
        val page = request.query["page"]?.toIntOrNull() ?: 0
        val size = request.query["size"]?.toIntOrNull() ?: 20
        val found = clubs.filter { club ->
            listOf("telradexNameEng", "telradexNameLocal").any { club.get(it)?.asString?.lowercase()?.contains(keyword) == true }
        }
        json(mapOf("totalElements" to found.size, "page" to page, "size" to size, "totalPages" to (found.size + size - 1) / size,
            "golfClubs" to found.drop(page * size).take(size).map { telraDex(it) }))
    }
    // Clubs within distanceKm of the phone, nearest first (TelraDexListItem, distance in km).
    get("/*/api/telradex/near") { request ->
        val lat = request.query["latitude"]?.toDoubleOrNull() ?: return@get BackendServer.Response(400, "[]")
        val lon = request.query["longitude"]?.toDoubleOrNull() ?: return@get BackendServer.Response(400, "[]")
        val within = request.query["distanceKm"]?.toDoubleOrNull() ?: 30.0
        json(clubs.map { it to distanceKm(lat, lon, it.get("latitude").asDouble, it.get("longitude").asDouble) }
            .filter { it.second <= within }.sortedBy { it.second }.take(request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
            .map { (club, km) -> mapOf("telraDexSeq" to club.get("telradexSeq").asInt, "telradexNameEng" to club.get("telradexNameEng").asString,
                "telradexNameLocal" to club.get("telradexNameLocal")?.takeIf { !it.isJsonNull }?.asString, "distance" to km,
                "normevelModifyDate" to club.get("normevelModifyDate").asLong) })
    }
    // A club's course map (NormevelInfo) for a session whose encrypted header decrypts in time: the
    // newer API's layout (ServerLibRoutes' normevelInfo), each point as {lat, lon}; its zip on the map host.
    val mapClubs = ServerLib(dataDir).clubs
    fun latLon(element: JsonElement): JsonElement = when {
        element is JsonObject && element.has("latitude") ->
            JsonObject().apply { add("lat", element.get("latitude")); add("lon", element.get("longitude")) }
        element is JsonObject -> JsonObject().apply { element.entrySet().forEach { add(it.key, latLon(it.value)) } }
        element is JsonArray -> JsonArray().apply { element.forEach { add(latLon(it)) } }
        else -> element
    }
    get("/*/api/telradex/{telradexSeq}/normevel") { request ->
        encryptedSession(request.header("encGfsSessionId")) ?: return@get BackendServer.Response(401, "{}")
        val club = mapClubs.find { it["telradexSeq"].toString() == request.params["telradexSeq"] }
            ?: return@get BackendServer.Response(404, "{}")
        json(latLon(gson.fromJson(normevelInfo(club).toString(), JsonObject::class.java)))
    }
    get("/$IMAGE_HOST/maps/{file}") { request ->
        mapClubs.find { "${it["clubId"]?.jsonPrimitive?.content}.zip" == request.params["file"] }
            ?.let { BackendServer.Response(200, mapZip(it), "application/zip") } ?: BackendServer.Response(404, "{}")
    }
    // A country's clubs by name; every catalogue club has its map (hasMap asks for those alone).
    get("/*/api/telradex") { request ->
        json(clubs.filter { it.get("countryCode").asString == request.query["country"] }.sortedBy { it.get("telradexNameEng").asString }.map { telraDex(it) })
    }
    // The asked clubs' status and change dates, from the catalogue; an unknown seq is left out.
    post("/*/api/telradex/status") { request ->
        val seqs = body(request).getAsJsonArray("gcSeqs")?.map { it.asInt }.orEmpty()
        json(mapOf("golfClubsStatus" to clubs.filter { it.get("telradexSeq").asInt in seqs }.map { club ->
            mapOf("telradexSeq" to club.get("telradexSeq").asInt, "status" to 1, "normevelStatus" to 1,
                "modifyDate" to club.get("modifyDate").asLong, "normevelModifyDate" to club.get("normevelModifyDate").asLong)
        }))
    }
    /** The holes of the account's finished rounds (every hole scored; with round18, 18 holes), newest round first. */
    fun finishedRounds(owner: OldAccount, round18: Boolean) = owner.records.values
        .filter { it.get("isDelete")?.asBoolean != true }
        .map { it to it.getAsJsonArray("roundCourseList")?.flatMap { course -> course.asJsonObject.getAsJsonArray("roundHoleList")?.map { hole -> hole.asJsonObject }.orEmpty() }.orEmpty() }
        .filter { (_, holes) -> holes.isNotEmpty() && holes.all { it.get("stroke").asInt > 0 } && (!round18 || holes.size == 18) }
        .sortedByDescending { it.first.get("roundDate").asLong }
    fun List<JsonObject>.sum(name: String) = sumOf { it.get(name).asInt }
    /** The share of holes with putts whose green was reached in regulation (par less two strokes before the putts). */
    fun girRate(holes: List<JsonObject>) = holes.filter { it.get("putting").asInt > 0 }
        .let { putted -> if (putted.isEmpty()) 0.0 else putted.count { it.get("stroke").asInt - it.get("putting").asInt <= it.get("par").asInt - 2 }.toDouble() / putted.size }
    // The Records tab's figures: the rounds of the year asked (all if empty) and of the app in the appId header (-1: all).
    get("/*/api/statistics") { request ->
        val owner = account(request) ?: return@get BackendServer.Response(401, "{}")
        val year = request.query["year"].orEmpty()
        val appId = request.header("appId") ?: "-1"
        val rounds = finishedRounds(owner, request.query["round18"] != "false").filter { (record, _) ->
            (year.isEmpty() || java.text.SimpleDateFormat("yyyy").format(java.util.Date(record.get("roundDate").asLong)) == year) &&
                (appId == "-1" || record.get("serviceNo")?.asString == appId)
        }.map { it.second }
        json(mapOf("completeRoundCount" to rounds.size, "bestScore" to (rounds.minOfOrNull { it.sum("stroke") } ?: 0),
            "avgScore" to (rounds.map { it.sum("stroke") }.average().takeIf { rounds.isNotEmpty() } ?: 0.0),
            "avgPuttingCount" to (rounds.map { it.sum("putting") }.average().takeIf { rounds.isNotEmpty() } ?: 0.0),
            "avgGIR" to girRate(rounds.flatten()) * 100))
    }
    // The home's summary: the best round of all, and the averages and the share of pars, birdies (or
    // better), bogeys and double bogeys (or worse) of the last `games` rounds; none without a finished round.
    get("/*/api/statistics/summary") { request ->
        val owner = account(request) ?: return@get BackendServer.Response(401, "{}")
        val rounds = finishedRounds(owner, request.query["round18"] != "false")
        val (best, bestHoles) = rounds.minByOrNull { it.second.sum("stroke") } ?: return@get BackendServer.Response(204, "")
        val last = rounds.take(request.query["games"]?.toIntOrNull() ?: rounds.size).map { it.second }
        val holes = last.flatten()
        fun share(test: (Int) -> Boolean) = holes.count { test(it.get("stroke").asInt - it.get("par").asInt) }.toDouble() / holes.size
        json(mapOf("completeRoundCount" to rounds.size, "bestScore" to bestHoles.sum("stroke"),
            "bestScoreRoundSeq" to best.get("roundSeq").asLong, "bestScoreRoundMemberSeq" to best.get("roundMemberSeq").asLong,
            "avgScore" to last.map { it.sum("stroke") }.average(), "avgPuttingCount" to last.map { it.sum("putting") }.average(),
            "avgGIR" to girRate(holes), "avgPar" to share { it == 0 }, "avgBirdie" to share { it < 0 },
            "avgBogey" to share { it == 1 }, "avgDoubleBogey" to share { it >= 2 }))
    }
    // Round records: a save gives a new round its server seqs and stamps the change time.
    post("/*/api/record") { request ->
        val owner = account(request) ?: return@post BackendServer.Response(401, "{}")
        val record = body(request)
        if ((record.get("roundMemberSeq")?.asLong ?: 0L) == 0L) {
            val seq = synchronized(state) { state.nextRoundSeq++ }
            record.addProperty("roundSeq", seq)
            record.addProperty("roundMemberSeq", seq)
        }
        record.addProperty("modifyDate", System.currentTimeMillis())
        record.addProperty("isSynced", true)
        owner.records[record.get("roundMemberSeq").asLong] = record
        json(mapOf("result" to true, "roundSeq" to record.get("roundSeq").asLong, "roundMemberSeq" to record.get("roundMemberSeq").asLong,
            "modifyDate" to record.get("modifyDate").asLong))
    }
    get("/*/api/record") { request ->
        val owner = account(request) ?: return@get BackendServer.Response(401, "[]")
        val since = request.query["lastModifyDate"]?.toLongOrNull() ?: 0L
        val size = request.query["size"]?.toIntOrNull() ?: Int.MAX_VALUE
        json(owner.records.values.filter { it.get("modifyDate").asLong > since }.sortedBy { it.get("modifyDate").asLong }.take(size))
    }
    // Round diary photos: the image sent is kept under the server's files (old-photos/SEQ.jpg) with
    // its owner and answered with the address it is served at; a record holds it once the app saves
    // it. They come before the record's delete, whose pattern takes record/photo/SEQ too.
    val photos = java.io.File(dataDir, "old-photos").apply { mkdirs() }
    val photoOwners = java.util.concurrent.ConcurrentHashMap<Long, OldAccount>()
    val photoSeqs = java.util.concurrent.atomic.AtomicLong()
    post("/*/api/record/photo") { request ->
        val owner = account(request) ?: return@post BackendServer.Response(401, "{}")
        if (request.body.isEmpty()) return@post BackendServer.Response(400, "{}")
        val seq = photoSeqs.incrementAndGet()
        java.io.File(photos, "$seq.jpg").writeBytes(request.body)
        photoOwners[seq] = owner
        json(mapOf("isButton" to false, "holePhotoSeq" to seq, "imageUrl" to "$baseUrl/${request.path.split('/')[1]}/api/record/photo/$seq.jpg"))
    }
    get("/*/api/record/photo/{file}") { request ->
        java.io.File(photos, request.params.getValue("file")).takeIf { it.isFile }
            ?.let { BackendServer.Response(200, it.readBytes(), "image/jpeg") } ?: BackendServer.Response(404, "{}")
    }
    // Only the photo's owner deletes it.
    delete("/*/api/record/photo/{holePhotoSeq}") { request ->
        val seq = request.params["holePhotoSeq"]?.toLongOrNull()
        val owner = account(request)
        val mine = seq != null && owner != null && photoOwners.remove(seq, owner)
        json(mapOf("result" to (mine && java.io.File(photos, "$seq.jpg").delete())))
    }
    delete("/*/api/record/{roundSeq}/{roundMemberSeq}") { request ->
        val owner = account(request)
        json(mapOf("result" to (owner?.records?.remove(request.params["roundMemberSeq"]?.toLongOrNull()) != null)))
    }
}
