/*
 * Wraps GbService.createTemporaryPlayer as a suspend extension with no arguments.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService

suspend fun GbService.createTemporaryPlayerContinuation() = createTemporaryPlayer()
