/*
 * Suspending extension that forwards to deleteAccount and returns its result.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.GBDataRepository

suspend fun GBDataRepository.deleteAccountRepositoryContinuation() = deleteAccount()
