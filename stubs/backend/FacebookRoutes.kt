/*
 * Stand-in for Facebook's side of a sign-in (not rebuilt): an account that signs in on the sign-in
 * page (the phone's part, played by the launcher and the tests) gets an access token here, and the
 * Graph API's /me answers for that token with the account's id, e-mail and name. The Facebook SDK
 * names https://graph.facebook.com and has no setting for a plain HTTP server, so the JVM's https
 * requests to that host come here, as ServerSetting sends the app's own URLs; other hosts go out as
 * before. State lives in memory for the server's life.
 */
package backend

import com.calvoto.fyardage.support.ServerSetting
import com.google.gson.Gson
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.UUID

private const val GRAPH_HOST = "graph.facebook.com"

fun BackendServer.facebookRoutes() {
    val gson = Gson()
    /** Accounts by e-mail: their Facebook user id; and the tokens given out, with their account. */
    val users = mutableMapOf<String, String>()
    val tokens = mutableMapOf<String, String>()
    fun json(value: Any) = BackendServer.Response(200, gson.toJson(value))

    // A sign-in on Facebook's page: the account (a new id the first time) and a new token for it.
    post("/$GRAPH_HOST/oauth/access_token") { request ->
        val email = request.form["email"] ?: return@post BackendServer.Response(400, """{"error":{"message":"no account"}}""")
        val id = synchronized(users) { users.getOrPut(email) { (100000001L + users.size).toString() } }
        val token = "EAA" + UUID.randomUUID().toString().replace("-", "")
        synchronized(tokens) { tokens[token] = email }
        json(mapOf("access_token" to token, "user_id" to id, "token_type" to "bearer"))
    }
    // The Graph API's /me (the SDK joins "/me/" or "me" to its version): the token's account.
    for (path in listOf("/$GRAPH_HOST/*/me/", "/$GRAPH_HOST/*//me/", "/$GRAPH_HOST/*/me")) get(path) { request ->
        val email = synchronized(tokens) { tokens[request.query["access_token"]] }
            ?: return@get BackendServer.Response(400, """{"error":{"message":"Invalid OAuth access token.","type":"OAuthException","code":190}}""")
        json(mapOf("id" to users[email], "email" to email, "name" to email.substringBefore('@')))
    }
    GraphRouting.install()
}

/** Sends the JVM's https requests to Facebook's Graph API host to the server that ServerSetting names. */
private object GraphRouting : URLStreamHandler() {
    /** An https URL made before the routing, which keeps the JVM's own handler for other hosts. */
    private val plain = URL("https://localhost/")
    private var installed = false

    @Synchronized
    fun install() {
        if (installed) return
        installed = true
        URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") this else null }
    }

    override fun openConnection(url: URL): URLConnection = openConnection(url, null)

    override fun openConnection(url: URL, proxy: Proxy?): URLConnection =
        if (url.host == GRAPH_HOST && System.getProperty(ServerSetting.PROPERTY) != null) RoutedConnection(url, URL(ServerSetting.url(url.toString())))
        else URL(plain, url.toString()).let { if (proxy == null) it.openConnection() else it.openConnection(proxy) }
}

/**
 * A request to Facebook's host, made to [target] once it is sent. The SDK streams every request;
 * the JVM's HTTP client refuses that on a request without a body (Android's allows it), so only a
 * request that sends one streams.
 */
private class RoutedConnection(url: URL, private val target: URL) : HttpURLConnection(url) {
    private val sent: HttpURLConnection by lazy {
        (target.openConnection() as HttpURLConnection).also { connection ->
            connection.requestMethod = method
            connection.doOutput = doOutput
            if (doOutput && chunkLength > 0) connection.setChunkedStreamingMode(chunkLength)
            connection.connectTimeout = connectTimeout
            connection.readTimeout = readTimeout
            requestProperties.forEach { (key, values) -> values.forEach { connection.addRequestProperty(key, it) } }
        }
    }

    override fun connect() = sent.connect()
    override fun disconnect() = sent.disconnect()
    override fun usingProxy() = false
    override fun getOutputStream(): OutputStream = sent.outputStream
    override fun getInputStream(): InputStream = sent.inputStream
    override fun getErrorStream(): InputStream? = sent.errorStream
    override fun getResponseCode() = sent.responseCode
    override fun getHeaderField(name: String?): String? = sent.getHeaderField(name)
    override fun getHeaderField(n: Int): String? = sent.getHeaderField(n)
    override fun getHeaderFieldKey(n: Int): String? = sent.getHeaderFieldKey(n)
    override fun getHeaderFields(): Map<String, List<String>> = sent.headerFields
}
