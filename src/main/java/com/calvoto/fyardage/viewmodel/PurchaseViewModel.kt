/*
 * Keeps an observable list of purchase responses, emptied when the view model is created and then
 * filled by a loader coroutine that receives this view model.
 */
package com.calvoto.fyardage.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.PurchaseLoader
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class PurchaseViewModel(context: Context) : ViewModel() {

    val purchaseResponses = mutableStateListOf<PurchaseResponse>()

    init {
        purchaseResponses.clear()
        // The load stops if the view model is cleared.
        viewModelScope.launch {
            PurchaseLoader(this@PurchaseViewModel).load()
        }
    }
}
