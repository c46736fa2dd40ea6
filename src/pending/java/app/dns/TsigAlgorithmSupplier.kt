/*
 * Supplier whose kind selects one of three results. Kind 0 looks up an algorithm string against
 * TSIG.algMap and maps a match through NameExtractor; when nothing matches, it throws the
 * exception that kind 1 builds. Kind 1 builds an IllegalArgumentException that names the string.
 * Any other kind wraps a Sequence's iterator in a spliterator of unknown size.
 */
package app.dns

import org.xbill.DNS.TSIG
import java.util.Spliterators
import java.util.function.Supplier
import kotlin.sequences.Sequence

class TsigAlgorithmSupplier(
    val value: Any,
    val kind: Int,
) : Supplier<Any> {
    override fun get(): Any =
        when (kind) {
            0 -> {
                val algStr = value as String
                @Suppress("UNCHECKED_CAST")
                val unknownAlgorithm = TsigAlgorithmSupplier(algStr, 1) as Supplier<IllegalArgumentException>
                // findAny may return any matching entry. The kind-1 supplier is called only when
                // the filtered stream is empty, and orElseThrow then throws the exception it
                // returns.
                TSIG.algMap.entries.stream()
                    .filter(TsigKeyMatcher(algStr, 1))
                    .map(NameExtractor(9))
                    .findAny()
                    .orElseThrow(unknownAlgorithm)
            }
            1 -> {
                val algStr = value as String
                IllegalArgumentException("Unknown algorithm: $algStr")
            }
            else -> Spliterators.spliteratorUnknownSize((value as Sequence<*>).iterator(), 16)
        }
}
