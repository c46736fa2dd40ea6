/*
 * Sealed sign-up errors: generic failure, email already registered, or invalid email.
 */
package com.valtatix.dorravel.serverlib.server

sealed class SignUpException : Exception() {
    data object SignUpFailedException : SignUpException()
    data object EmailExistsException : SignUpException()
    data object InvalidEmailException : SignUpException()
}
