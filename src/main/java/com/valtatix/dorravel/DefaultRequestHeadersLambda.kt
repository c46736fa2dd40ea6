/*
 * Returns a configuration block for default requests that sets four headers: an OS name code, the
 * Android release string, and the app's version code and version name from gbService's package
 * info.
 */
package com.valtatix.dorravel

import android.os.Build

import com.valtatix.dorravel.serverlib.server.GbService

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header

/**
 * From API 28 (P) on, the version code is read as the Long longVersionCode; below that, the older
 * Int versionCode is used.
 */
internal fun DefaultRequestHeadersLambda(
    gbService: GbService,
): DefaultRequest.DefaultRequestBuilder.() -> Unit =
    {
        header(
            "osName",
            "1",
        )
        header(
            "osVersionName",
            Build.VERSION.RELEASE,
        )
        header(
            "appVersionCode",
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) gbService.packageInfo.longVersionCode else gbService.packageInfo.versionCode,
        )
        header("appVersionName", gbService.packageInfo.versionName)
    }
