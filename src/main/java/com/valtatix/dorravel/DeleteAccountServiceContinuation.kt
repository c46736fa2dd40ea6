/*
 * Suspending extension that forwards to GbService.deleteAccount and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.deleteAccountServiceContinuation() = deleteAccount()
