package com.valtatix.smartpin

/**
 * Callbacks for the library
 *
 */
interface SmartPinLibCallback{
    /**
     * Callback when bluetooth enabled / disabled is changed
     *
     * @param enabled
     */
    fun onChangeBluetoothState(enabled: Boolean)

    /**
     * Callback when the service state is changed
     *
     * @param state
     */
    fun onChangeServiceState(state: SmartPinServiceState)

    /**
     * Callback when the SmartPin Info is updated
     *
     * @param courseId
     * @param holeNum
     * @param smartPinInfo New [SmartPinInfo] with the location of the pin
     * @param clientCourseIdx course index
     * @param clientHoleIdx hole index
     */
    fun onUpdateSmartPin(courseId: Int, holeNum: Int, smartPinInfo: SmartPinInfo, clientCourseIdx: Int?, clientHoleIdx: Int?)
}
