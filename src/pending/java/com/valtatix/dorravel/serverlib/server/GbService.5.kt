/*
 * Signs a user in against a server at baseUrl through a Ktor HTTP client, posting form credentials
 * to its login endpoint. A 200 reply stores the gfs-sessionId response header and pushes a new
 * status into a state flow that callers read through getLoginStatusFlow.
 */
package com.valtatix.dorravel.serverlib.server

import android.content.pm.PackageInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.StateClubResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import kotlinx.coroutines.flow.MutableStateFlow

class GbService(val packageInfo: PackageInfo, private val baseUrl : String) {
    private val httpClient = HttpClient()

    /**
     * Empty until a successful login copies the gfs-sessionId header into it.
     */
    private var sessionId: String = ""

    /**
     * Starts UnAuthorized; getLoginStatusFlow returns this mutable flow itself, not a read-only
     * view.
     */
    private val loginStatus = MutableStateFlow<LoginStatus>(LoginStatus.UnAuthorized)

    fun getLoginStatusFlow() = loginStatus

    // Left out of GbService.kt: this login sets LoginStatus.Authorized, which LoginStatus lacks, and
    // nothing calls it; sign-in goes through accountAuthentication and login(Authentication, String?).
    @Throws(Exception::class)
    suspend fun login(userId: String, passwd: String): Result<String> {
        val response = httpClient.post {
            // baseUrl is joined by plain concatenation, so it needs a trailing slash: a base
            // ending in api/ gives api/login.
            url(baseUrl+"login")
            header("appId", "1")
            setBody(FormDataContent(Parameters.build {
                append("user_id", userId)
                append("password", passwd)
                // The user id is sent again as deviceId.
                append("deviceId", userId)
                append("isNormevel", "false")
                append("cusNo", "")
            }))
        }
        // Only status 200 counts as success; any other code, even another 2xx, returns a failure
        // and leaves sessionId and loginStatus unchanged.
        return when (response.status) {
            HttpStatusCode.OK -> {
                // The !! throws if a 200 reply lacks the header, before loginStatus is set.
                sessionId =  response.headers.get("gfs-sessionId")!!
                loginStatus.value = LoginStatus.Authorized
                Result.success("OK")
            }
            else -> {
                Result.failure(Throwable("Login Failed"))
            }
        }
    }
}
