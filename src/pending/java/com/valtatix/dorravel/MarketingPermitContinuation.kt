/*
 * Calls setMarketingPermit with null on the receiving GbService and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.marketingPermitContinuation() = setMarketingPermit(null)
