/*
 * Packs many small functions into one function object, picking the behaviour from an integer kind
 * fixed at construction. The companion holds one shared instance for each kind from 0 to 11. Each
 * call casts its argument to the type that kind expects, so a mismatched argument throws
 * ClassCastException. The kinds cover delimiter checks on characters, URL parameter encoding and
 * joining, swapping content-type pairs, parsing MIME lines, stripping quotes, turning regex
 * matches into pairs, and checking for the bytes range unit.
 */
package app.net.url

import io.ktor.http.ContentType
import io.ktor.http.RangeUnits
import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLParameterValue
import io.ktor.http.isDelimiter
import io.ktor.http.isNonDelimiter
import io.ktor.http.toContentType
import io.ktor.util.toLowerCasePreservingASCIIRules
import kotlin.text.MatchResult

class UrlCodecLambda(private val kind: Int) : (Any?) -> Any? {
    companion object {
        @JvmField val IS_DELIMITER = UrlCodecLambda(0)
        @JvmField val IS_NON_DELIMITER = UrlCodecLambda(1)
        @JvmField val IS_DELIMITER_ALT = UrlCodecLambda(2)
        @JvmField val IS_NON_DELIMITER_ALT = UrlCodecLambda(3)
        @JvmField val MATCH_TO_PAIR = UrlCodecLambda(4)
        @JvmField val STRIP_QUOTES = UrlCodecLambda(5)
        @JvmField val SWAP_TO_CONTENT_TYPE = UrlCodecLambda(6)
        @JvmField val ENCODE_PARAMETER = UrlCodecLambda(7)
        @JvmField val PARSE_MIME_LINE = UrlCodecLambda(8)
        @JvmField val IS_BYTES_UNIT = UrlCodecLambda(9)
        @JvmField val NO_OP_BUILDER = UrlCodecLambda(10)
        @JvmField val PARAMETER_TO_STRING = UrlCodecLambda(11)
    }

    // "name=value", or just "name" when there is no value
    fun getParamPairString(first: String, second: Any?): String {
        // Concatenation calls toString on a non-null second, and no encoding is applied.
        return if (second != null) first + "=" + second else first
    }

    override operator fun invoke(p1: Any?): Any? {
        return when(kind) {
            // The name is encoded with spaces as plus signs, and the value is encoded separately;
            // for example ("a b", 1) gives "a+b=1".
            7 -> {
                with(p1 as Pair<String, Any?>) {
                    first.encodeURLParameter(true).let { prefix ->
                        if (second != null)
                            prefix + "=" + second.toString().encodeURLParameterValue()
                        else
                            prefix
                    }
                }
            }
            // Swaps the pair so the ContentType comes first.
            6 -> {
                with(p1 as Pair<Any?, ContentType>) {
                    second to first
                }
            }
            // Joins without encoding, with the same result as the fallback branch.
            11 -> {
                with(p1 as Pair<Any?, Any?>) {
                    getParamPairString(first as String, second)
                }
            }
            // Does nothing and returns Unit.
            10 -> {
                with(p1 as URLBuilder) {
                    /*No op*/
                }
            }
            9 -> {
                // True only for the exact bytes unit token.
                with(p1 as String) { this == RangeUnits.Bytes.unitToken }
            }
            // Trims the line and returns null for blank input; otherwise it splits at the first
            // comma, which the line must contain. Example: ".JPG,image/jpeg" gives ("jpg",
            // image/jpeg), with the leading dot removed and the key lowercased.
            8 -> {
                with(p1 as String) {
                    with(trim()) {
                        if (isEmpty()) null
                        else {
                            val indexOfComma = indexOf(',')
                            Pair(
                                substring(0, indexOfComma).removePrefix(".").toLowerCasePreservingASCIIRules(),
                                substring(indexOfComma + 1).toContentType()
                            )
                        }
                    }
                }
            }
            // Removes one pair of surrounding double quotes from the value; for example ("q",
            // "\"x\"") becomes ("q", "x"), while unquoted pairs are returned unchanged.
            5 -> {
                with(p1 as Pair<String, String>) {
                    if ((second as String).startsWith("\"") && (second as String).endsWith("\""))
                        copy(second = (second as String).removeSurrounding("\""))
                    else
                        this
                }
            }
            // Takes capture groups 2 and 4, and a group that did not match becomes an empty
            // string.
            4 -> {
               with(p1 as MatchResult) {
                   Pair(
                       groups[2]?.value ?: "",
                       groups[4]?.value ?: ""
                   )
               }
            }
            // Kinds 0 and 2 behave the same, and so do kinds 1 and 3.
            0 -> {
                with(p1 as Char) {
                    isDelimiter()
                }
            }
            1 -> {
                with(p1 as Char) {
                    isNonDelimiter()
                }
            }
            2 -> {
                with(p1 as Char) {
                    isDelimiter()
                }
            }
            3 -> {
                with(p1 as Char) {
                    isNonDelimiter()
                }
            }
            else -> {
                // Reached by any kind outside 0 to 11; the value may be null, which gives just the
                // name.
                with(p1 as Pair<String, String?>) {
                    getParamPairString(first, second)
                }
            }
        }
    }
}
