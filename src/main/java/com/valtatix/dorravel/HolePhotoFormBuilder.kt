/*
 * Fills a Ktor multipart form with hole_no, member_seq and the photo's bytes, sent as a file part
 * named holePhoto.jpg.
 */
package com.valtatix.dorravel

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

import java.io.File

class HolePhotoFormBuilder(private val holeNo: Int, private val memberSeq: Long, private val photoFile: File) : (FormBuilder) -> Unit {
    override operator fun invoke(builder: FormBuilder) {
        builder.append("hole_no", holeNo)
        builder.append("member_seq", memberSeq)
        // The whole file is read into memory; if reading throws, the two fields above are already
        // appended.
        val fileBytes = photoFile.readBytes()
        builder.append("file", fileBytes, HeadersBuilder().apply {
            append(HttpHeaders.ContentType, "image/*")
            append(HttpHeaders.ContentDisposition, "filename=\"holePhoto.jpg\"")
        }.build())
    }
}
