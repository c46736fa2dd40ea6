/*
 * Starts GBDataRepository.signInGoogle with a null argument and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun googleSignInContinuation() = GBDataRepository.signInGoogle(null)
