/*
 * Carries the state of a suspended VoiceXLDevice.sendRequest call. On resume, invokeSuspend saves
 * the result, sets the sign bit of label while keeping its low bits, and calls sendRequest again,
 * passing itself.
 */
package device.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state used to resume VoiceXLDevice.sendRequest after a suspension.
private class VoiceXLFindWatchState(
    private val device: VoiceXLDevice,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return device.sendRequest(null, false, this)
    }
}
