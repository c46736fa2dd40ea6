/*
 * Resolves hostnames for OkHttp through fallbacks. It tries the system resolver first, then
 * dnsjava's resolver, then direct A and AAAA queries to a public DNS server. Results come back
 * with IPv4 addresses ahead of IPv6.
 */
package com.valtatix.dorravel.serverlib.server

import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

import okhttp3.Dns

import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Address
import org.xbill.DNS.Lookup
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.Type.A
import org.xbill.DNS.Type.AAAA

object SafeDns : Dns {
    /**
     * Queries A then AAAA records. A null lookup result adds nothing, and an empty combined list
     * throws UnknownHostException.
     */
    fun lookupWithGoogleDns(hostname: String): ArrayList<InetAddress> {
        val googleDns = SimpleResolver("8.8.8.8")
        val addresses = arrayListOf<InetAddress>()

        Lookup(hostname).apply {
            this.setResolver(googleDns)
        }.run()?.forEach { record ->
            if (record.type == A) addresses.add((record as ARecord).address)
        }

        Lookup(hostname, AAAA).apply {
            this.setResolver(googleDns)
        }.run()?.forEach { record ->
            if (record.type == AAAA) addresses.add((record as AAAARecord).address)
        }

        if (addresses.size < 1) throw UnknownHostException("Host '$hostname' unknown to '8.8.8.8'")
        return addresses
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val addresses = try {
            // Each stage runs only when the one before it throws UnknownHostException.
            try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: UnknownHostException) {
                try {
                    Address.getAllByName(hostname).toList()
                } catch (e: UnknownHostException) {
                    lookupWithGoogleDns(hostname)
                }
            }
        } catch (e: NullPointerException) {
            // A NullPointerException from any stage is rethrown as UnknownHostException, with the
            // original kept as the cause.
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(e)
            }
        }
        // sortedBy is stable and false sorts before true, so [v6a, v4, v6b] becomes [v4, v6a,
        // v6b].
        return addresses.sortedBy { it is Inet6Address }
    }
}
