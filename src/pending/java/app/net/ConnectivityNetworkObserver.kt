/*
 * Tracks whether any network offers internet, for the image loader's network observer.
 * Construction registers a callback with the connectivity manager, and shutdown unregisters it.
 * isOnline answers on demand by scanning all networks. Given the network that changed, the
 * companion method recomputes the overall state and reports it to the listener.
 */
package app.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import coil.network.NetworkObserver
import coil.network.`RealNetworkObserver$networkCallback$1`

class ConnectivityNetworkObserver(
    @JvmField val connectivityManager: ConnectivityManager,
    @JvmField val listener: NetworkObserver.Listener,
) : NetworkObserver {

    /**
     * This is declared before init, and property initializers run in source order, so the callback
     * already exists when it is registered.
     */
    @JvmField
    val networkCallback = `RealNetworkObserver$networkCallback$1`(this)

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    /**
     * True if at least one known network reports the internet capability. A network whose
     * capabilities come back null counts as offline.
     */
    override fun isOnline(): Boolean {
        return connectivityManager.allNetworks.any { network ->
            connectivityManager.getNetworkCapabilities(network)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        // The changed network counts as online only if isNetworkOnline; the others by their capabilities.
        @JvmStatic
        fun notifyConnectivityChange(observer: ConnectivityNetworkObserver, network: Network, isNetworkOnline: Boolean) {
            val isCurrentlyOnline = observer.connectivityManager.allNetworks.any { candidate ->
                if (candidate == network) {
                    isNetworkOnline
                } else {
                    observer.connectivityManager.getNetworkCapabilities(candidate)
                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
            }
            // For example, if the changed network went offline but another network still has
            // internet, the listener still receives true.
            observer.listener.onConnectivityChange(isCurrentlyOnline)
        }
    }
}
