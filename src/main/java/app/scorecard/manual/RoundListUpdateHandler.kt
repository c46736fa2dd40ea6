/*
 * Handles a list update. It first marks listState true, then saves the list with
 * SaveRoundScoresTask on Dispatchers.IO. The save runs in a new CoroutineScope with its own Job,
 * so invoke returns at once and no caller's cancellation stops it.
 */
package app.scorecard.manual

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RoundListUpdateHandler(private val listState: MutableState<Boolean>, private val context: Context) : (List<Any?>) -> Unit {
    override fun invoke(updateList: List<Any?>) {
        listState.value = true
        Timber.d("onUpdate!!!")
        CoroutineScope(Dispatchers.IO).launch {
            SaveRoundScoresTask(context, updateList).run()
        }
    }
}
