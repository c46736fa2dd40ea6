/*
 * Supplies a new empty Android Bundle on each call, as a no-argument function.
 */
package app.saved

import android.os.Bundle

public object BundleFactory : () -> Bundle {
    public override fun invoke(): Bundle = Bundle()
}
