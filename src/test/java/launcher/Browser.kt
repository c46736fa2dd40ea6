package launcher

import android.content.res.AssetManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.net.spi.URLStreamHandlerProvider
import java.util.WeakHashMap
import org.htmlunit.BrowserVersion
import org.htmlunit.HttpMethod
import org.htmlunit.WebClient
import org.htmlunit.WebRequest
import org.htmlunit.WebResponse
import org.htmlunit.WebResponseData
import org.htmlunit.WebWindow
import org.htmlunit.corejs.javascript.BaseFunction
import org.htmlunit.corejs.javascript.Context
import org.htmlunit.corejs.javascript.NativeObject
import org.htmlunit.corejs.javascript.Scriptable
import org.htmlunit.corejs.javascript.ScriptableObject
import org.htmlunit.html.HtmlPage
import org.htmlunit.util.NameValuePair
import org.htmlunit.util.UrlUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The phone's WebView engine, which Phone's browser drives: a headless browser (HtmlUnit, as Chrome)
 * shows each web view's page in a window of its own and runs its scripts, as a WebView with
 * JavaScript on. Pages and what they load come from the phone's sources (the app's servers are the
 * backend stand-in, file:///android_asset/ the app's assets); a navigation that a script starts is
 * offered to the app's WebViewClient on the main looper and loaded unless it takes it; the app's
 * JavaScript interfaces are window properties; alert() goes to its WebChromeClient.
 */
class Browser(private val assets: AssetManager) {
    private val windows = WeakHashMap<WebView, WebWindow>()
    private var opened = 0
    private val main = Handler(Looper.getMainLooper())

    private fun viewOf(window: WebWindow) = windows.entries.firstOrNull { it.value == window }?.key

    private val client = object : WebClient(BrowserVersion.CHROME) {
        // Everything a page loads comes from the phone's sources: HtmlUnit's own HTTP client stays unused.
        override fun loadWebResponse(request: WebRequest): WebResponse = request.url.toString().let { url ->
            if (!url.startsWith("http") && !url.startsWith(ASSETS)) super.loadWebResponse(request)
            else fetch(url).let { (status, type, body) -> WebResponse(WebResponseData(body, status, "", listOf(NameValuePair("Content-Type", type))), request, 0) }
        }

        // A navigation that a script starts (location.href, a link, a form): a jump within the page
        // stays here; any other is offered to the app's WebViewClient once the script is done, and
        // is the web view's next page unless the app takes it.
        override fun download(window: WebWindow, target: String?, request: WebRequest, checkHash: Boolean, attachment: String?, description: String?) {
            val web = viewOf(window)
            val current = window.enclosedPage?.url
            if (web == null || current != null && request.url.ref != null && UrlUtils.sameFile(request.url, current)) return super.download(window, target, request, checkHash, attachment, description)
            val url = request.url.toString()
            main.post { if (shadowOf(web).webViewClient?.shouldOverrideUrlLoading(web, navigation(url)) != true) web.loadUrl(url) }
        }
    }.apply {
        options.isThrowExceptionOnScriptError = false
        options.isThrowExceptionOnFailingStatusCode = false
        options.isPrintContentOnFailingStatusCode = false
        // Before a page's scripts run, its window holds the web view's JavaScript interfaces.
        setScriptPreProcessor { page, source, _, _, _ -> viewOf(page.enclosingWindow)?.let { expose(it, page.enclosingWindow) }; source }
        setAlertHandler { page, message ->
            viewOf(page.enclosingWindow)?.let { web -> main.post { shadowOf(web).webChromeClient?.onJsAlert(web, page.url.toString(), message, JsResult {}) } }
        }
    }

    /** A navigation, as WebViewClient.shouldOverrideUrlLoading gets it. */
    private fun navigation(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Each @JavascriptInterface method of the web view's interfaces, callable from the page as NAME.method(…). */
    private fun expose(web: WebView, window: WebWindow) {
        val scope = window.getScriptableObject<Scriptable>()
        ReflectionHelpers.getField<Map<String, Any>>(shadowOf(web), "javascriptInterfaces").forEach { (name, bridge) ->
            if (ScriptableObject.hasProperty(scope, name)) return@forEach
            val js = NativeObject().apply { prototype = ScriptableObject.getObjectPrototype(scope); parentScope = scope }
            bridge.javaClass.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }.forEach { method ->
                js.put(method.name, js, object : BaseFunction(scope, ScriptableObject.getFunctionPrototype(scope)) {
                    override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<Any?>): Any? =
                        Context.javaToJS(method.invoke(bridge, *method.parameterTypes.mapIndexed { i, type -> Context.jsToJava(args.getOrNull(i), type) }.toTypedArray()), scope)
                })
            }
            ScriptableObject.putProperty(scope, name, js)
        }
    }

    /** What [url] serves: its status, content type and body. */
    private fun fetch(url: String): Triple<Int, String, ByteArray> =
        if (url.startsWith(ASSETS)) url.removePrefix(ASSETS).substringBefore('?').let { Triple(200, URLConnection.guessContentTypeFromName(it) ?: "text/html", assets.open(it).readBytes()) }
        else (URL(url).openConnection() as HttpURLConnection).let { Triple(it.responseCode, it.contentType.orEmpty(), (if (it.responseCode < 400) it.inputStream else it.errorStream).readBytes()) }

    /** Shows [url] in the web view and runs its scripts: the text that the page shows then (an image's name and size). */
    fun load(web: WebView, url: String): String {
        val (status, type, body) = runCatching { fetch(url) }.getOrElse { return "Web page not available: $it" }
        if (type.startsWith("image/")) return BitmapFactory.Options().apply { inJustDecodeBounds = true }
            .also { BitmapFactory.decodeByteArray(body, 0, body.size, it) }.let { "image ${url.substringAfterLast('/')} ${it.outWidth}x${it.outHeight}" }
        val window = windows.getOrPut(web) { client.openWindow(null, "web${++opened}") }
        client.loadWebResponseInto(WebResponse(WebResponseData(body, status, "", listOf(NameValuePair("Content-Type", type))), URL(url), HttpMethod.GET, 0), window)
        return text(window)
    }

    /** Runs a javascript: URL's [script] in the page that the web view shows: the page's text then (null without a page). */
    fun run(web: WebView, script: String): String? = windows[web]?.let { window ->
        val page = window.enclosedPage as? HtmlPage ?: return null
        expose(web, window)
        page.executeJavaScript(script)
        text(window)
    }

    /** The text that the page shows (its body's, without the title). */
    private fun text(window: WebWindow) = window.enclosedPage.let { (it as? HtmlPage)?.let { page -> page.body ?: page }?.asNormalizedText() ?: it.webResponse.contentAsString }

    private companion object {
        const val ASSETS = "file:///android_asset/"
    }
}

/**
 * The schemes that only an app knows (nativeproxy:, intent: …), which Java's URL has no handler for:
 * a page's script may still go there, and the app's WebViewClient is offered it (Browser); there is
 * nothing to fetch. Java finds it as a service (META-INF/services).
 */
class AppSchemes : URLStreamHandlerProvider() {
    override fun createURLStreamHandler(protocol: String) = if (protocol.lowercase() in JAVA_SCHEMES) null else object : URLStreamHandler() {
        override fun openConnection(u: URL): URLConnection = throw MalformedURLException("unknown protocol: ${u.protocol}")
    }

    private companion object {
        val JAVA_SCHEMES = setOf("http", "https", "ftp", "file", "jar", "jrt", "jmod", "mailto")
    }
}
