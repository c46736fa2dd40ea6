/*
 * Keeps a country's states in Compose state. getStates runs LoadStatesJob with this view model,
 * and clearStates resets the value.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.LoadStatesJob
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class StateListViewModel(context: Context) : ViewModel() {
    /**
     * Null at start and after clearStates, so it differs from an empty list.
     */
    val states: MutableState<List<State?>?> = mutableStateOf(null)

    fun getStates(countryCode: String) {
        // Each call launches a new job, and earlier ones keep running.
        viewModelScope.launch {
            LoadStatesJob(countryCode, this@StateListViewModel).invokeSuspend()
        }
    }

    fun clearStates() {
        states.value = null
    }
}
