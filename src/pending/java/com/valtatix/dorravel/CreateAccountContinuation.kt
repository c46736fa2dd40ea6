/*
 * Calls GbService.createAccount with a null argument and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.createAccountContinuation() = createAccount(null)
