package ble.callbacks

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.callback.SuccessCallback

/**
 * Callback de sucesso duplicado da API Continuation do BLE Lib.
 * Comportamento idêntico a [ContinuationSuccessCallback].
 */
class ContinuationSuccessCallbackCopy(
    val continuation: CancellableContinuation<*>,
    val resultHolder: Ref.ObjectRef<Any?>
) : SuccessCallback {
    /**
     * Same rule as ContinuationSuccessCallback: resultHolder.element must be set before
     * completion, or NullPointerException is thrown instead of resuming.
     */
    override fun onRequestCompleted(device: BluetoothDevice) {
        @Suppress("UNCHECKED_CAST")
        (continuation as kotlinx.coroutines.CancellableContinuation<Any?>)
            .resumeWith(Result.success(resultHolder.element!!))
    }
}
