/*
 * Stand-in for ble-ktx's ConnectionState (not served): the states stateAsFlow() reports.
 */
package no.nordicsemi.android.ble.ktx.state

sealed class ConnectionState {
    data object Connecting : ConnectionState()
    data object Initializing : ConnectionState()
    data object Ready : ConnectionState()
    data object Disconnecting : ConnectionState()
    data class Disconnected(val reason: Int) : ConnectionState()
}
