package app.sort

import com.facebook.internal.instrument.errorreport.ErrorReportData
import java.net.InetSocketAddress

/**
 * Comparator whose behaviour depends on [kind]:
 * 0 orders error reports, anything else puts longer (IPv6) addresses before shorter ones.
 */
class SortingComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(obj: Any?, obj2: Any?): Int {
        when (kind) {
            0 -> {
                // Kind 0 expects both arguments to be ErrorReportData, or the cast throws.
                val errorReportData = obj as ErrorReportData
                val errorReportData2 = obj2 as ErrorReportData
                return errorReportData.compareTo(errorReportData2)
            }
            else -> {
                val inetSocketAddress = obj as InetSocketAddress
                val inetSocketAddress2 = obj2 as InetSocketAddress
                // Compares byte lengths in reverse, so a 16-byte IPv6 address sorts before a
                // 4-byte IPv4 one. Equal lengths give 0.
                return inetSocketAddress2.address.address.size
                    .compareTo(inetSocketAddress.address.address.size)
            }
        }
    }
}
