/*
 * Suspending extension that calls signUpEmail with two nulls and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.signUpEmailContinuation() = signUpEmail(null, null)
