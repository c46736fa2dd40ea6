/*
 * Retrofit declarations for the SmartPin server calls, each returning an unexecuted Call. Club
 * list and club data calls are authenticated by header values the caller supplies. The file
 * download streams its body, and uploads send pin and tablet state entirely as query parameters.
 */
package com.valtatix.smartpin.server

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming

interface SmartPinApiService {
    /**
     * The parameter named dorraVelBpid is sent as the "type" header, with a fixed default.
     */
    @GET("check/club_info.asp")
    fun getSupportedClubs(
        @Header("type") dorraVelBpid: String = "smartpinstation",
        @Query("lang") language: String = "en"
    ): Call<SmartPinClubResponse>

    // DorraVel related API

    @GET("get/intra.asp")
    fun getSmartPinDataPublic(
        @Header("DorraVelBpid") dorraVelBpid: String,
        @Header("DorraVelKeyDate") dorraVelKeyDate: String,
        @Header("DorraVelKey") dorraVelKey: String,
        @Query("clubId") clubId: Int,
    ): Call<SmartPinResponse>

    /**
     * Same path as the public variant, but it sends DorraVelBpKey in place of DorraVelKey and
     * identifies the club by ccid instead of clubId.
     */
    @GET("get/intra.asp")
    fun getSmartPinDataPrivate(
        @Header("DorraVelBpid") dorraVelBpid: String,
        @Header("DorraVelBpKey") dorraVelBpKey: String,
        @Header("DorraVelKeyDate") dorraVelKeyDate: String,
        @Query("ccid") ccId: Int,
    ): Call<SmartPinResponse>

    @Streaming
    @GET("index.asp")
    fun getGbcFile(
        @Header("User-Agent") userAgent: String = "Dalvik/2.1.0 (Linux; U; Android 12) SAMPLECLIENT",
        @Query("type") language: String = "gbc",
        @Query("ccid") ccId: Int,
        @Header("BpId") dorraVelBpid: String,
        @Header("Auth") auth: String,
    ): Call<ResponseBody>

    /**
     * Although this is a GET, it writes data: every reading is sent in the query string, and the
     * raw body is returned for the caller to interpret.
     */
    @GET("input/index.asp")
    fun uploadSmartPinData(
        @Header("type") dorraVelBpid: String = "smartpinstation",
        @Query("ccid") ccId: Int,
        @Query("csid") csId: Int,
        @Query("hole_num") holeNum: Int,
        @Query("green_num") greenNum: Int,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("pin_id") address: String,
        @Query("pin_battery") batteryLevel: Int,
        @Query("pin_battery_adc") batteryAdc: Int, // adc
        @Query("pin_windspeed") windSpeed: Int,
        @Query("tablet_id") deviceId: String,
        @Query("tablet_battery") deviceBatteryCapacity: Int,
        @Query("ver") appVersion: String,
        @Query("app_name") appName: String,
        @Query("pin_status") pinStatus: String,
    ): Call<ResponseBody>
}
