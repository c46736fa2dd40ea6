package ble.callbacks

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref
import no.nordicsemi.android.ble.callback.SuccessCallback

/**
 * Callback de sucesso da API Continuation do BLE Lib.
 *
 * Ao sucesso, resume a continuation com o valor já atribuído em resultHolder.element pelo
 * callback de dados; o valor não pode ser nulo.
 */
class ContinuationSuccessCallback(
    val continuation: CancellableContinuation<*>,
    val resultHolder: Ref.ObjectRef<Any?>
) : SuccessCallback {
    /**
     * Runs after the data callback has set resultHolder.element. A null element throws
     * NullPointerException here, and the continuation is not resumed.
     */
    override fun onRequestCompleted(device: BluetoothDevice) {
        // The cast lets the star-projected continuation accept the stored value.
        @Suppress("UNCHECKED_CAST")
        (continuation as kotlinx.coroutines.CancellableContinuation<Any?>)
            .resumeWith(Result.success(resultHolder.element!!))
    }
}
