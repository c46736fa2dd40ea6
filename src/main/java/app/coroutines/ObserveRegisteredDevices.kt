package app.coroutines

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.golfbuddydevicemanager.GBDeviceManager
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

/**
 * BLE 서비스 상태 흐름에서 조건을 만족하는 첫 값을 기다린 뒤
 * 등록 장치 집합 변화를 [GameViewModel]로 수집
 */
class ObserveRegisteredDevices(private val model: GameViewModel) {
    suspend fun observe() {
        // Suspends until a status for which ServiceNotReadyMapper returns false arrives; that
        // value is discarded.
        GBDeviceManager.bleServiceStatusFlow.dropWhile { ServiceNotReadyMapper()(it) }.first()
        // A null device set flow ends this without collecting anything.
        GBDeviceManager.registeredDeviceSetFlow?.collect(DeviceSetCollector(model))
    }
}
