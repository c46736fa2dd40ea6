/*
 * Signs up with email and password and reports every handled outcome by throwing a LoginException,
 * success included, so callers must catch it to learn the result.
 */
package com.calvoto.fyardage.viewmodel

import com.valtatix.dorravel.serverlib.GBDataRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent

suspend fun EmailSignUpCoroutine(email: String, password: String) {
    GBDataRepository.signUpEmail(email, password).onSuccess {
        // Error and SignUpFailed both become InputError; only EmailExists and InvalidEmail get
        // their own exceptions.
        when (it) {
            is GBDataRepository.SignUpResult.Success -> {
                // 회원가입 성공 처리
                com.calvoto.fyardage.App.firebaseAnalytics.setUserId(it.userInfo.usrId)
                // The user id is set before the event is logged, so the sign-up event is tied to
                // that user.
                com.calvoto.fyardage.App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP) {}
                throw LoginException.Succeed(it.userInfo)
            }
            is GBDataRepository.SignUpResult.Error -> throw LoginException.InputError
            GBDataRepository.SignUpResult.EmailExists -> {
                throw LoginException.EmailExists
            }
            GBDataRepository.SignUpResult.InvalidEmail -> {
                throw LoginException.InvalidEmail
            }
            GBDataRepository.SignUpResult.SignUpFailed -> {
                throw LoginException.InputError
            }
        }
    }.onFailure {
        // Any failed request maps to NetworkError, whatever the cause.
        throw LoginException.NetworkError
    }
}
