/*
 * Resolves hostnames for OkHttp through a chain of three resolvers, moving to the next only when
 * the previous one throws UnknownHostException. The last step sends separate A and AAAA queries to
 * a fixed public server and fails only when both return no records. A NullPointerException
 * anywhere in the chain is rethrown as UnknownHostException with the original as its cause, so
 * callers handle a single exception type.
 */
package com.valtatix.gds.server

import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import org.xbill.DNS.AAAARecord
import org.xbill.DNS.ARecord
import org.xbill.DNS.Address
import org.xbill.DNS.Lookup
import org.xbill.DNS.SimpleResolver
import org.xbill.DNS.Type

object SafeDns : Dns {
    private const val GOOGLE_DNS = "8.8.8.8"

    // Queries A and AAAA records directly from the public resolver.
    private fun lookupFrom(hostname: String): List<InetAddress> {
        // A new resolver is built on every call, so no state is shared between lookups.
        val resolver = SimpleResolver(GOOGLE_DNS)
        val result = mutableListOf<InetAddress>()
        val ipv4Lookup = Lookup(hostname).also { it.setResolver(resolver) }
        // run() returns null when the query fails, so the safe call skips it and the AAAA query
        // still runs.
        ipv4Lookup.run()?.forEach {
            if (it.type == Type.A) {
                result.add((it as ARecord).address)
            }
        }
        val ipv6Lookup = Lookup(hostname, Type.AAAA).also { it.setResolver(resolver) }
        ipv6Lookup.run()?.forEach {
            if (it.type == Type.AAAA) {
                result.add((it as AAAARecord).address)
            }
        }
        if (result.size < 1) throw UnknownHostException("Host '$hostname' unknown to '$GOOGLE_DNS'")
        return result
    }

    // Falls back from the system resolver to dnsjava, then to a direct query; IPv4 addresses come first.
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: UnknownHostException) {
                try {
                    Address.getAllByName(hostname).toList()
                } catch (e1: UnknownHostException) {
                    lookupFrom(hostname)
                }
            }
        } catch (e: NullPointerException) {
            throw UnknownHostException("Broken system behaviour for dns lookup of " + hostname)
                .also { it.initCause(e) }
        }.sortedBy { it is Inet6Address }
    }

}
