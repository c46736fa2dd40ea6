/*
 * Main screen view model: init launches AgreeDialogStateLoader with this view model, and both
 * flags start null until something assigns them.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.AgreeDialogStateLoader
import app.coroutines.requestPushPermission
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class MainViewModel(val context: Context) : ViewModel() {

    val isAgreeDialogShowed = mutableStateOf<Boolean?>(null)
    val permitResult = mutableStateOf<Boolean?>(null)

    init {
        viewModelScope.launch { AgreeDialogStateLoader(this@MainViewModel).load() }
    }

    /**
     * Only the two flags reach requestPushPermission; each call launches its own coroutine and
     * nothing here writes permitResult.
     */
    fun changePermit(pushPermit: Boolean, marketingPermit: Boolean, userId: String){
        viewModelScope.launch { requestPushPermission(pushPermit, marketingPermit) }
    }
}
