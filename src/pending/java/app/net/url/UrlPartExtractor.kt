package app.net.url

import io.ktor.http.Url

class UrlPartExtractor(private val url: Url, private val kind: Int) : () -> String? {
    override operator fun invoke(): String? {
        return extractPart()
    }

    fun extractPart(): String? {
        return when(kind) {
            4 -> {
                // indexOf returns -1 when there is no '?', so the +1 makes that 0, which means no
                // query and an empty string.
                val startIndex = url.j.indexOf('?') + 1
                if (startIndex == 0) ""
                else {
                    val endIndex = url.j.indexOf('#', startIndex).takeIf { it != -1 }
                    endIndex?.let { url.j.substring(startIndex, endIndex) } ?: url.j.substring(startIndex)
                }
            }
            3 -> {
                // Starts at the first '/' after the host start and runs up to '#' or the end, so
                // the query stays included.
                val startIndex = url.j.indexOf('/', url.protocol.name.length + 3).takeIf { it != -1 }
                if (startIndex == null) ""
                else {
                    val endIndex = url.j.indexOf('#', startIndex).takeIf { it != -1 }
                    endIndex?.let { url.j.substring(startIndex, endIndex) } ?: url.j.substring(startIndex)
                }
            }
            // Gives an empty string when there are no path segments; otherwise the path stops at
            // the first '?' or '#'.
            2 -> {
                if (url.pathSegments.isEmpty()) ""
                else {
                    val afterProtocolStart = url.protocol.name.length + 3
                    val startIndex = url.j.indexOf('/', afterProtocolStart).takeIf { it != -1 }
                    if (startIndex == null) ""
                    else {
                        val endIndex =
                            url.j.indexOfAny(charArrayOf('?', '#'), startIndex).takeIf { it != -1 }
                        endIndex?.let { url.j.substring(startIndex, endIndex) } ?: url.j.substring(startIndex)
                    }
                }
            }
            // Returns null or an empty string to match url.password; otherwise it returns the text
            // between the ':' after the scheme and the first '@'.
            1 -> {
                val usernameAndPassword = url.password
                when {
                    usernameAndPassword == null -> null
                    usernameAndPassword.length == 0 -> ""
                    else -> {
                        val colonStartIndex = url.j.indexOf(':', url.protocol.name.length + 3) + 1
                        val endIndex = url.j.indexOf('@')
                        url.j.substring(colonStartIndex, endIndex)
                    }
                }
            }
            0 -> {
                // Returns everything after the first '#', or an empty string when there is none.
                val startIndex = url.j.indexOf('#') + 1
                if (startIndex == 0) ""
                else url.j.substring(startIndex)
            }
            else -> {
                // Runs from just after "://" to the first ':' or '@', mirroring how url.user is
                // null or empty.
                val usernameAndPassword = url.user
                when {
                    usernameAndPassword == null -> null
                    usernameAndPassword.length == 0 -> ""
                    else -> {
                        val startIndex = url.protocol.name.length + 3
                        val endIndex = url.j.indexOfAny(charArrayOf(':', '@'), startIndex)
                        url.j.substring(startIndex, endIndex)
                    }
                }
            }
        }
    }
}
