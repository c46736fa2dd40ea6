/*
 * Stand-in for the app's backend servers (accounts, golf courses, round records, smart pins,
 * altitude data, the older version's API): one small HTTP server on this machine. Each part of the
 * app adds the endpoints its clients call, in its own file, as an extension of this class; what they
 * keep lives in memory or under [dataDir]. Started by the tests and the launcher, it names itself in
 * the setting that ServerSetting reads, so the app's URLs come here.
 */
package backend

import com.calvoto.fyardage.support.ServerSetting
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.util.concurrent.Executors

class BackendServer(port: Int = 0, val dataDir: File = Files.createTempDirectory("backend").toFile()) {
    class Request(
        val method: String,
        val path: String,
        /** Values of the {name} segments of the route's pattern. */
        val params: Map<String, String>,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray,
    ) {
        val text: String get() = body.toString(Charsets.UTF_8)
        fun header(name: String): String? = headers[name.lowercase()]
        /** Fields of an application/x-www-form-urlencoded body. */
        val form: Map<String, String> get() = decode(text)
    }

    class Response(val status: Int, val body: ByteArray, val contentType: String) {
        constructor(status: Int, text: String, contentType: String = "application/json") :
            this(status, text.toByteArray(), contentType)
    }

    private class Route(val method: String, val regex: Regex, val names: List<String>, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /**
     * Adds an endpoint. In [pattern] a segment "{name}" matches one path segment and hands it on in
     * Request.params, and "*" matches one segment, so "/ * /api/accounts" serves every host's
     * /api/accounts (ServerSetting keeps the host a URL named as the first segment).
     */
    fun route(method: String, pattern: String, handler: (Request) -> Response) {
        val names = mutableListOf<String>()
        val regex = pattern.split("/").joinToString("/") { segment ->
            when {
                segment == "*" -> "[^/]+"
                segment.startsWith("{") && segment.endsWith("}") -> {
                    names += segment.trim('{', '}')
                    "([^/]+)"
                }
                else -> Regex.escape(segment)
            }
        }
        routes += Route(method, Regex(regex), names, handler)
    }

    fun get(pattern: String, handler: (Request) -> Response) = route("GET", pattern, handler)
    fun post(pattern: String, handler: (Request) -> Response) = route("POST", pattern, handler)
    fun put(pattern: String, handler: (Request) -> Response) = route("PUT", pattern, handler)
    fun delete(pattern: String, handler: (Request) -> Response) = route("DELETE", pattern, handler)

    fun start(): BackendServer {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
        server.start()
        System.setProperty(ServerSetting.PROPERTY, baseUrl)
        return this
    }

    fun stop() {
        System.clearProperty(ServerSetting.PROPERTY)
        server.stop(0)
    }

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val request = { route: Route, match: MatchResult ->
            Request(
                exchange.requestMethod,
                path,
                route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap(),
                decode(exchange.requestURI.rawQuery ?: ""),
                exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
                exchange.requestBody.readBytes(),
            )
        }
        val response = routes.firstNotNullOfOrNull { route ->
            route.regex.matchEntire(path)?.takeIf { route.method == exchange.requestMethod }?.let { route to it }
        }?.let { (route, match) ->
            try {
                route.handler(request(route, match))
            } catch (e: Exception) {
                Response(500, """{"error":"${e.javaClass.simpleName}"}""")
            }
        } ?: Response(404, """{"error":"no endpoint $path"}""")
        exchange.responseHeaders.add("Content-Type", response.contentType)
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        if (response.body.isNotEmpty()) exchange.responseBody.write(response.body)
    }

    companion object {
        fun decode(text: String): Map<String, String> = text.split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
    }
}
