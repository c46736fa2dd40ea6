/*
 * Runs collectAuthInfo with a null argument on the receiving AuthInfoCollector and returns its
 * result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.AuthInfoCollector

suspend fun AuthInfoCollector.serviceCallContinuation() = collectAuthInfo(null)
