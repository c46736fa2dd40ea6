/*
 * The older version's server API (com.calvoto.fyardage.api.API, under Server's "/api/" prefix) on
 * the backend stand-in: accounts with email and password, their sessions and the agreements the
 * sign-in screens send. Accounts live in memory for the server's life.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

private class OldAccount(val usrId: String, var password: String) {
    var agreeAge14 = "Y"
    var marketingPermit = "N"
    var dormant = "N"
    var failCnt = 0
}

private class OldApiState {
    val accounts = mutableMapOf<String, OldAccount>()
    val sessions = mutableMapOf<String, OldAccount>()

    fun session(account: OldAccount): String = UUID.randomUUID().toString().also { sessions[it] = account }
}

fun BackendServer.oldApiRoutes() {
    val gson = Gson()
    val state = OldApiState()
    fun json(value: Any) = BackendServer.Response(200, gson.toJson(value))
    fun body(request: BackendServer.Request): JsonObject = gson.fromJson(request.text, JsonObject::class.java) ?: JsonObject()
    fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
    fun account(request: BackendServer.Request) = request.header("gfsSessionId")?.let { state.sessions[it] }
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
    post("/*/api/account/authentication/oauth") { json(authentication(0, null)) }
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
}
