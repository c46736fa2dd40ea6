/*
 * Wraps one Ktor HttpClient to call the smart-pin server: two reads of pin data, a read of
 * supported clubs, and an upload of pin and tablet readings. Each call appends a fixed path to
 * baseUrl, sets credential headers and query parameters, then converts the reply with body().
 * Every method suspends and wraps its whole request in runCatching, so network or decoding errors
 * come back as a failed Result instead of being thrown.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.HttpClientConfigurator
import com.valtatix.smartpin.OkHttpEngineConfigurer
import com.valtatix.smartpin.TimberWrapper
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse

class SmartPinServiceApi(private val baseUrl: String) {
    /**
     * Each instance builds its own client, with engine settings and plugins taken from the shared
     * OkHttpEngineConfigurer and HttpClientConfigurator.
     */
    private val client = HttpClient(
        engine = OkHttp.create(OkHttpEngineConfigurer),
        block = HttpClientConfigurator,
    )

    suspend fun getSmartPinDataPrivate(
        dorraVelBpid: String?,
        dorraVelBpKey: String,
        dorraVelKeyDate: String,
        ccId: Int
    ): Result<SmartPinResponse> = runCatching {
        // baseUrl is joined by plain string concatenation, so it must end with a slash; a base
        // ending in "api" would produce "apiget/intra.asp".
        client.get(baseUrl + "get/intra.asp") {
            // This log runs before ccid is added, so it shows the URL without a query string; the
            // log at the end of the block includes it.
            TimberWrapper.d(url.buildString())
            // Ktor's header() skips a null value, so a null dorraVelBpid sends no DorraVelBpid
            // header at all.
            header("DorraVelBpid", dorraVelBpid)
            header("DorraVelBpKey", dorraVelBpKey)
            header("DorraVelKeyDate", dorraVelKeyDate)
            parameter("ccid", ccId)
            TimberWrapper.d(url.buildString())
        }.body()
    }

    suspend fun getSmartPinDataPublic(
        dorraVelBpid: String?,
        dorraVelKeyDate: String,
        dorraVelKey: String,
        clubId: Int
    ): Result<SmartPinResponse> = runCatching {
        // Same endpoint as the private call; it differs by sending DorraVelKey instead of
        // DorraVelBpKey and clubId instead of ccid.
        client.get(baseUrl + "get/intra.asp") {
            header("DorraVelBpid", dorraVelBpid)
            header("DorraVelKeyDate", dorraVelKeyDate)
            header("DorraVelKey", dorraVelKey)
            parameter("clubId", clubId)
            TimberWrapper.d(url.buildString())
        }.body()
    }

    /**
     * With its defaults, a caller can fetch the club list without arguments, using the bpid
     * "smartpinstation" and English.
     */
    suspend fun getSupportedClubs(
        dorraVelBpid: String = "smartpinstation",
        language: String = "en"
    ): Result<SmartPinClubResponse> = runCatching {
        client.get(baseUrl + "check/club_info.asp") {
            // This endpoint takes the bpid in a "type" header, not in DorraVelBpid.
            header("type", dorraVelBpid)
            parameter("lang", language)
        }.body()
    }

    suspend fun uploadSmartPinData(
        dorraVelBpid: String = "smartpinstation",
        ccId: Int,
        csId: Int,
        holeNum: Int,
        greenNum: Int,
        latitude: Double,
        longitude: Double,
        address: String,
        batteryLevel: Int,
        batteryAdc: Int,
        windSpeed: Int,
        deviceId: String,
        deviceBatteryCapacity: Int,
        appVersion: String,
        appName: String,
        pinStatus: String
    ): Result<HttpResponse> = runCatching {
        // The upload is a GET, so every reading travels as a query parameter, with address sent as
        // pin_id; the response is returned for the caller to check.
        client.get(baseUrl + "input/index.asp") {
            header("type", dorraVelBpid)
            parameter("ccid", ccId)
            parameter("csid", csId)
            parameter("hole_num", holeNum)
            parameter("green_num", greenNum)
            parameter("latitude", latitude)
            parameter("longitude", longitude)
            parameter("pin_id", address)
            parameter("pin_battery", batteryLevel)
            parameter("pin_battery_adc", batteryAdc)
            parameter("pin_windspeed", windSpeed)
            parameter("tablet_id", deviceId)
            parameter("tablet_battery", deviceBatteryCapacity)
            parameter("ver", appVersion)
            parameter("app_name", appName)
            parameter("pin_status", pinStatus)
        }.body()
    }
}
