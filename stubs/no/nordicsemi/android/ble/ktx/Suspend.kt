/*
 * Stand-in for the suspend() helpers of Nordic's ble-ktx (not served), over the served
 * no.nordicsemi.android.ble:ble:2.7.5 request API: enqueue the request and resume when its done or
 * fail callback comes. Only the request types the app awaits are here.
 */
package no.nordicsemi.android.ble.ktx

import ble.callbacks.ContinuationSuccessCallback
import ble.callbacks.DataSentCapture
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.MtuRequest
import no.nordicsemi.android.ble.PhyRequest
import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.TimeoutableRequest
import no.nordicsemi.android.ble.WaitForValueChangedRequest
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.callback.MtuCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.InvalidRequestException
import no.nordicsemi.android.ble.exception.RequestFailedException

/** Writes and returns the data that was sent. */
suspend fun WriteRequest.suspend(): Data = awaitRequest { holder -> with(DataSentCapture(holder)) }

/** Reads and returns the value read. */
suspend fun ReadRequest.suspend(): Data = awaitRequest { holder -> with(DataReceivedCallback { _, data -> holder.element = data }) }

/** Waits for the notification or indication and returns its value. */
suspend fun WaitForValueChangedRequest.suspend(): Data = awaitRequest { holder -> with(DataReceivedCallback { _, data -> holder.element = data }) }

/** Returns the MTU the link settled on. */
suspend fun MtuRequest.suspend(): Int = awaitRequest<Int> { holder -> with(MtuCallback { _, mtu -> holder.element = mtu }) }

suspend fun PhyRequest.suspend() {
    awaitRequest<Unit> { holder -> holder.element = Unit; this }
}

@Suppress("UNCHECKED_CAST")
private suspend fun <T> Request.awaitRequest(attach: Request.(Ref.ObjectRef<T?>) -> Request): T =
    suspendCancellableCoroutine { continuation ->
        val holder = Ref.ObjectRef<T?>()
        attach(holder)
            .done(ContinuationSuccessCallback(continuation, holder as Ref.ObjectRef<Any?>))
            .fail { _, status -> continuation.resumeWithException(failure(this, status)) }
            .invalid { continuation.resumeWithException(InvalidRequestException(this)) }
        (this as? TimeoutableRequest)?.let { request -> continuation.invokeOnCancellation { request.cancel() } }
        enqueue()
    }

private fun failure(request: Request, status: Int): Exception = when (status) {
    FailCallback.REASON_DEVICE_DISCONNECTED -> DeviceDisconnectedException()
    FailCallback.REASON_BLUETOOTH_DISABLED -> BluetoothDisabledException()
    else -> RequestFailedException(request, status)
}
