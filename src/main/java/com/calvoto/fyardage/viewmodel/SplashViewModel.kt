/*
 * Hands GBDataRepository's login status flow straight through as a property, so collectors observe
 * the repository's own flow.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository

@SuppressLint("StaticFieldLeak")
class SplashViewModel(context: Context): ViewModel() {

    val loginStatusFlow = GBDataRepository.loginStatusFlow;
}
