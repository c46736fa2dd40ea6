/*
 * Holds the address of a speaker-only device as Compose state, starting null, and launches
 * LoadSpeakerAddress once in viewModelScope when the ViewModel is created.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.LoadSpeakerAddress
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class DeviceTypeViewModel(val context: Context) : ViewModel() {
    val speakerOnlyDeviceAddr = mutableStateOf<String?>(null)

    init {
        viewModelScope.launch { LoadSpeakerAddress() }
    }

}
