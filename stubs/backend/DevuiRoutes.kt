/*
 * Stand-in for the document server that holds the devices' quick guides (the images that the
 * guide screens show): serves the files under data/devui/QuickGuide, one per device and language.
 */
package backend

import java.io.File

private val quickGuideDir: File
    get() = listOf("stubs/backend/data/devui/QuickGuide", "../stubs/backend/data/devui/QuickGuide")
        .map(::File).first { it.isDirectory }

fun BackendServer.devuiRoutes() {
    get("/*/doc/QuickGuide/{file}") { request ->
        val file = File(quickGuideDir, request.params.getValue("file"))
        if (file.isFile) BackendServer.Response(200, file.readBytes(), "image/jpeg")
        else BackendServer.Response(404, """{"error":"no quick guide ${file.name}"}""")
    }
}
