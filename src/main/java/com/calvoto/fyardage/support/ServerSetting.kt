package com.calvoto.fyardage.support

/**
 * Where the app's servers are. A URL that the code names is used as it is unless the setting
 * [PROPERTY] (a system property) names a server to ask in its place; then the request goes to that
 * server, with the host the code named kept as the first path segment. The partner id and key that
 * the app gives the smart pin and course data services are settings too ([partnerId],
 * [partnerKey]).
 */
object ServerSetting {
    const val PROPERTY = "fyardage.server"

    fun url(url: String): String {
        val server = System.getProperty(PROPERTY) ?: return url
        return server.trimEnd('/') + "/" + url.substringAfter("://")
    }

    /** The app's partner id at the smart pin and course data services: the setting "fyardage.partner.id". */
    val partnerId: String get() = System.getProperty("fyardage.partner.id") ?: "APP_ID_PLACEHOLDER"

    /** The app's partner key at those services: the setting "fyardage.partner.key". */
    val partnerKey: String get() = System.getProperty("fyardage.partner.key") ?: "SERVICE_KEY_PLACEHOLDER"
}
