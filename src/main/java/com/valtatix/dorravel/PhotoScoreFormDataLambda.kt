package com.valtatix.dorravel

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

import java.io.File

/**
 * The file is read only when the block runs, not when this function is called, so a read error
 * appears at that point.
 */
internal fun PhotoScoreFormDataLambda(file: File): FormBuilder.() -> Unit =
    {
        val bytes: ByteArray = file.readBytes()
        val headers =
            HeadersBuilder().apply {
                append(
                    HttpHeaders.ContentType,
                    "image/*",
                )
                append(HttpHeaders.ContentDisposition, "filename=\"photo_score.jpg\"")
            }.build()
        this.append(
            "file",
            bytes,
            headers,
        )
    }
