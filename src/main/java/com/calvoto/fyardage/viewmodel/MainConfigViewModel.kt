/*
 * A view model for settings that starts coroutines in viewModelScope to store marketing consent,
 * push consent and the distance unit. That work is canceled when the view model is cleared.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.marketingPermitUpdater
import app.coroutines.pushPermitUpdater
import app.coroutines.UserPreferencesUpdateTask
import com.calvoto.fyardage.support.datastore.UserPreferences
import kotlinx.coroutines.launch

/**
 * Holding a Context in a ViewModel triggers this lint warning, so it is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
class MainConfigViewModel(val context: Context): ViewModel()
{
    fun changeMarketingPermit(marketingPermit: Boolean) {
        viewModelScope.launch {
            marketingPermitUpdater(marketingPermit)
        }
    }

    fun changePushPermit(pushPermit: Boolean) {
        viewModelScope.launch {
            pushPermitUpdater(pushPermit)
        }
    }

    fun setDistanceUnit(unit: UserPreferences.Unit) {
        viewModelScope.launch {
            // The view model itself is handed to the task along with the chosen unit, and the task
            // runs inside the launched coroutine.
            UserPreferencesUpdateTask(this@MainConfigViewModel, unit).run()
        }
    }
}
