/*
 * Score-type callback whose invoke ignores the given type, exposed as a single shared noOp
 * instance.
 */
package app.config.callbacks

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

class ScoreTypeNoOpConsumer : (GbWatchDevice.ScoreType) -> Unit {
    companion object {
        val noOp = ScoreTypeNoOpConsumer()
    }
    override fun invoke(type: GbWatchDevice.ScoreType) {
        // "스코어 타입" 변경 콜백
    }
}
