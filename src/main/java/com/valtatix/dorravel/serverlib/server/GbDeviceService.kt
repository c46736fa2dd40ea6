package com.valtatix.dorravel.serverlib.server

import android.content.Context
import android.content.pm.PackageInfo
import com.valtatix.dorravel.DownloadUrlProducer
import com.valtatix.dorravel.HttpClientConfigLambda
import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.model.gbwatch.CourseDataInfo
import com.valtatix.dorravel.serverlib.model.gbwatch.LatestFirmwareInfoList
import com.valtatix.dorravel.serverlib.model.gbwatch.CourseDataInfoList
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import java.security.MessageDigest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.channelFlow

/**
 * Client of the product service at [baseUrl] (GBDataRepository.tag): the GB Watch's latest firmware
 * and its course data files, and plain file downloads. Requests name the device by the client's
 * uuid, the product serial and the product code.
 */
class GbDeviceService(val context: Context, private val baseUrl: String) {
    enum class ProductType(val headerName: String) {
        GBWatch("GBWATCH")
    }

    val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    val client = HttpClient(OkHttp, HttpClientConfigLambda)

    fun toFullUrl(path: String) = baseUrl + path

    /** True when [checksum] is the SHA-256 of [data], written in hex. */
    fun checkSha256(checksum: String, data: ByteArray): Boolean =
        MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
            .equals(checksum, ignoreCase = true)

    private fun HttpRequestBuilder.device(uuid: String, productType: ProductType, productSerial: String, firmwareVersion: String) {
        header("uuid", uuid)
        header("productserial", productSerial)
        header("productcode", productType.headerName)
        parameter("firmware", firmwareVersion)
    }

    suspend fun getLatestFirmwareInfo(
        uuid: String,
        productType: ProductType,
        productSerial: String,
        firmwareVersion: String,
    ): Result<LatestFirmwareInfoList> = runCatching {
        client.get {
            url(toFullUrl("firmware.asp"))
            device(uuid, productType, productSerial, firmwareVersion)
        }.body()
    }

    /** The course data files of the given clubs for the watch. */
    suspend fun getCourseDataInfoList(
        uuid: String,
        productType: ProductType,
        productSerial: String,
        firmwareVersion: String,
        ccIdList: List<Int>,
    ): Result<List<CourseDataInfo>> = runCatching {
        client.get {
            url(toFullUrl("coursedata.asp"))
            device(uuid, productType, productSerial, firmwareVersion)
            parameter("ccid", ccIdList.joinToString(","))
        }.body<CourseDataInfoList>().data
    }

    /** Checks for a newer firmware and downloads it, ending with Success (checksum verified) or Failed. */
    fun downloadLatestFirmwareData(
        uuid: String,
        productType: ProductType,
        productSerial: String,
        firmwareVersion: String,
    ): Flow<FileDownloadState> = channelFlow {
        with(FirmwareCheckProducer(this@GbDeviceService, uuid, productSerial, productType, firmwareVersion)) { checkFirmware() }
    }

    fun downloadFileData(url: String): Flow<FileDownloadState> = callbackFlow(DownloadUrlProducer(url, this))
}
