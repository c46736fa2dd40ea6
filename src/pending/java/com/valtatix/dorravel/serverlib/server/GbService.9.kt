package com.valtatix.dorravel.serverlib.server

import android.content.Context
import android.content.pm.PackageInfo
import com.valtatix.dorravel.HolePhotoFormBuilder
import com.valtatix.dorravel.PhotoScoreFormDataLambda
import com.valtatix.dorravel.ProfileImageFormDataLambda
import com.valtatix.dorravel.serverlib.model.diary.RecordDiaryPhotoResponse
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.photoscore.MibeToImage
import com.valtatix.dorravel.serverlib.model.user.ProfileUploadResponse
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.io.File

/**
 * Every property must be assigned before any call. Reading an unset one throws, but each read
 * happens inside runCatching, so the call returns a failed Result instead.
 */
class GbService {
    lateinit var sessionId: String
    lateinit var httpClient: HttpClient
    lateinit var gbServiceEndPoint: String
    lateinit var authToken: String
    lateinit var nickThumbnailPath: String
    lateinit var context: Context
    lateinit var packageInfo: PackageInfo

    /**
     * 사용자의 기본 정보 업데이트
     */
    suspend fun updateUserInfo(requestParams: UserInfo) : Result<ResultResponse> = runCatching {
        // The Result is a failure on network errors, on unset properties, and when the body cannot
        // be read as ResultResponse.
        httpClient.request {
            url(buildUrl("accounts/usrInfo"))
            // Every request sends the same appId and the current sessionId header.
            header("appId", "1")
            header("gfsSessionId", sessionId)
            contentType(ContentType.Application.Json)
            setBody(
                    requestParams)
            method = HttpMethod.Put
        }.body()
    }


    suspend fun uploadHolePhoto(holeNo: Int, memberSeq: Long, photoFile: File) =
        runCatching {
            httpClient.request {
                url(buildUrl("holePhoto/upload"))
                header("appId", "1")
                header("gfsSessionId", sessionId)
                // No content type is set here because MultiPartFormDataContent supplies
                // multipart/form-data with its own boundary.
                setBody(
                    MultiPartFormDataContent(
                        formData(
                            HolePhotoFormBuilder(
                                holeNo,
                                memberSeq,
                                photoFile))
                    )
                )

                method = HttpMethod.Post
            }.body<RecordDiaryPhotoResponse>()
        }


    suspend fun uploadPhotoScoreImage(photoFile: File) =
        runCatching {
            httpClient.request {
                url(buildUrl("scorePhoto2/upload"))
                header("appId", "1")
                header("gfsSessionId", sessionId)
                setBody(
                    MultiPartFormDataContent(
                        formData(
                            PhotoScoreFormDataLambda(
                                photoFile,
                            )
                        )
                    )
                )

                method = HttpMethod.Post
            }.body<MibeToImage>()
        }

    suspend fun uploadProfile( photoFile: File ) =
        runCatching {
            httpClient.request {
                url(buildUrl("accounts/profile"))
                header("appId", "1")
                header("gfsSessionId", sessionId)
                setBody(
                    MultiPartFormDataContent(
                        formData(
                            ProfileImageFormDataLambda(
                                photoFile,
                            )
                        )
                    )
                )

                method = HttpMethod.Post
            }.body<ProfileUploadResponse>()
                .apply {
                    // Joins the three strings in this order with no separator. apply returns the
                    // same response object, now carrying the replaced fullResult.
                    fullResult = authToken + nickThumbnailPath + result
                }
        }

    companion object
}
