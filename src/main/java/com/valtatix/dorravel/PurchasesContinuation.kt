/*
 * Exposes GbService's getPurchases as a suspending execute call, without arguments.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

class PurchasesContinuation(private val service: GbService) {
    suspend fun execute() = service.getPurchases()
}
