/*
 * Sealed exceptions for authorization: a plain failure, or too many attempts.
 */
package com.valtatix.dorravel.serverlib.server

sealed class AuthException : Exception() {
    data object AuthorizationFailedException : AuthException()
    data object ExceedAuthorizationCountException : AuthException()
}
