/*
 * Stand-in for ble-ktx's BondState (not served): the states bondingStateAsFlow() reports.
 */
package no.nordicsemi.android.ble.ktx.state

sealed class BondState {
    data object NotBonded : BondState()
    data object Bonding : BondState()
    data object Bonded : BondState()

    val isBonded: Boolean get() = this == Bonded
}
