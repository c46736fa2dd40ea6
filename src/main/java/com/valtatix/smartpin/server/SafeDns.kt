/*
 * Implements OkHttp's Dns hook as a chain of fallbacks: the platform resolver first, then
 * dnsjava's Address lookup when that throws UnknownHostException, then explicit A and AAAA queries
 * sent to a fixed resolver. A NullPointerException anywhere in the chain is rethrown as
 * UnknownHostException, so callers only have to handle the exception type that Dns lookups
 * declare. The object keeps no state between calls.
 */
package com.valtatix.smartpin.server

import okhttp3.Dns
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Address
import org.xbill.DNS.Lookup
import org.xbill.DNS.Record
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.Type
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves through the system first, then dnsjava, and finally Google's public resolver.
 * IPv4 addresses are returned before IPv6 ones.
 */
object SafeDns:Dns {
    /**
     * Puts every A answer ahead of every AAAA answer in one list; a query with no answers returns
     * null and is skipped rather than treated as an error.
     */
    private fun resolveViaGoogleDns(hostname: String): ArrayList<InetAddress> {
        val addressList = ArrayList<InetAddress>()

        // Try first with IPv4.
        var lookup = Lookup(hostname)
        val googleDns = SimpleResolver("8.8.8.8")
        lookup.setResolver(googleDns)
        lookup.run()
        if (lookup.answers != null) {
            for (r: Record in lookup.answers) {
                if (r.type == Type.A) {
                    val aRecord = r as ARecord
                    addressList.add(aRecord.address)
                }
            }
        }

        // Now IPv6.
        lookup = Lookup(hostname, Type.AAAA)
        lookup.setResolver(googleDns)
        lookup.run()
        if (lookup.answers != null) {
            for (r: Record in lookup.answers) {
                if (r.type == Type.AAAA) {
                    val aaaaRecord = r as AAAARecord
                    addressList.add(aaaaRecord.address)
                }
            }
        }
        // The method fails only when both queries produced nothing, so a host with only IPv6
        // records still resolves.
        if (addressList.size < 1) {
            throw UnknownHostException("Host '" + hostname + "' unknown to '8.8.8.8'")
        }
        return addressList
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val ret: List<InetAddress> = try {
            try {
                InetAddress.getAllByName(hostname).toList()
            } catch (unknownHostException: UnknownHostException) {
                try {
                    Address.getAllByName(hostname).toList()
                }catch (ignored: UnknownHostException) {
                    resolveViaGoogleDns(hostname)
                }
            }
        } catch (nullPointerException: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                initCause(nullPointerException)
            }
        }
        // sortedBy is stable and false sorts before true, so IPv4 comes first while each family
        // keeps its resolver order, e.g. [v6a, v4a, v6b, v4b] becomes [v4a, v4b, v6a, v6b].
        return ret.sortedBy { i -> (i is Inet6Address) }
    }
}
