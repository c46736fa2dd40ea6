/*
 * Always throws LoginException.AuthFailed and never uses the scope argument.
 */
package com.calvoto.fyardage.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun authFailureLambda(coroutineScope: CoroutineScope) {
    throw LoginException.AuthFailed
}
