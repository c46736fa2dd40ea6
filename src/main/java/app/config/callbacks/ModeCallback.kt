/*
 * Function object forwarding each L20Device.Mode it receives, unchanged, to the wrapped lambda.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

/**
 * 모드 변경 콜백
 */
class ModeCallback(
    private val callback: (L20Device.Mode) -> Unit,
) : (L20Device.Mode) -> Unit {
    override fun invoke(mode: L20Device.Mode) {
        callback(mode)
    }
}
