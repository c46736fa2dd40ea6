/*
 * Returns entries of LoremIpsum_androidKt.a in turn, incrementing the shared counter on each call
 * and wrapping by size.
 */
package preview.text

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum_androidKt
import kotlin.jvm.internal.Ref

internal class LoremIpsumSupplier(val counter: Ref.IntRef, val size: Int) : () -> String {
    override fun invoke(): String = LoremIpsum_androidKt.a[counter.element++ % size]
}
