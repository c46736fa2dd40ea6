/*
 * Stand-in for the app's support web server (App.otherWebServer, https://support.example): the
 * pages that the app's web screens open, each a plain HTML page with its title and a line of text;
 * and for the banner server (App.bannerWebServer), where no banner runs: an empty page.
 */
package backend

fun BackendServer.webPageRoutes() {
    mapOf(
        "common/terms" to "Terms of service",
        "common/privacy" to "Privacy policy",
        "common/agreement" to "Terms of location information",
        "faq/list" to "FAQ",
        "common/app/scorecard/guide" to "Photo scorecard guide",
    ).forEach { (path, title) ->
        get("/support.example/$path") {
            BackendServer.Response(200, "<html><head><title>$title</title></head><body><h1>$title</h1>" +
                "<p>The $title page of the app's support site.</p></body></html>", "text/html; charset=utf-8")
        }
    }
    get("/banner.example/api/common/imageBanner/*/MAIN/*") { BackendServer.Response(200, "<html><body></body></html>", "text/html; charset=utf-8") }
}
