/*
 * Returns a multipart form block that appends the file's bytes as the part named profileImage,
 * typed image/jpeg and sent as profile.jpg.
 */
package com.valtatix.dorravel

import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

import java.io.File

/**
 * The whole file is loaded into memory each time the block runs, so large files cost that much
 * memory per form.
 */
internal fun ProfileImageFormDataLambda(file: File): FormBuilder.() -> Unit =
    {
        val bytes: ByteArray = file.readBytes()
        val headers =
            HeadersBuilder().apply {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(
                    HttpHeaders.ContentDisposition,
                    "filename=\"profile.jpg\"",
                )
            }.build()
        this.append(
            "profileImage",
            bytes,
            headers,
        )
    }
