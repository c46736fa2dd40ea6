/*
 * Function object forwarding each L20Device.Slope it receives, unchanged, to the wrapped lambda.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.L20Device

/**
 * 슬로프 변경 콜백
 */
class SlopeCallback(
    private val callback: (L20Device.Slope) -> Unit,
) : (L20Device.Slope) -> Unit {
    override fun invoke(slope: L20Device.Slope) {
        callback(slope)
    }
}
