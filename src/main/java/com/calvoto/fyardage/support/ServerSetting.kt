package com.calvoto.fyardage.support

/**
 * Where the app's servers are. A URL that the code names is used as it is unless the setting
 * [PROPERTY] (a system property) names a server to ask in its place; then the request goes to that
 * server, with the host the code named kept as the first path segment.
 */
object ServerSetting {
    const val PROPERTY = "fyardage.server"

    fun url(url: String): String {
        val server = System.getProperty(PROPERTY) ?: return url
        return server.trimEnd('/') + "/" + url.substringAfter("://")
    }
}
