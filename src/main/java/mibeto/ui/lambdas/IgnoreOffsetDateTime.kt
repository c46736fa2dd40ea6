/*
 * A shared callback that accepts an OffsetDateTime and does nothing with it.
 */
package mibeto.ui.lambdas

import java.time.OffsetDateTime

class IgnoreOffsetDateTime : (OffsetDateTime) -> Unit {

    override fun invoke(dateTime: OffsetDateTime) {
        // 빈 동작
    }

    companion object {
        val instance = IgnoreOffsetDateTime()
    }
}
