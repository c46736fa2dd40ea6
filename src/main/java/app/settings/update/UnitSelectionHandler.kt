/*
 * Acts as a plain callback for unit choices, passing each one to a coroutine that stores it.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnitSelectionHandler(
     private val scope: CoroutineScope,
     private val context: Context
) : (UserPreferences.Unit) -> Unit {
      override fun invoke(
           selection: UserPreferences.Unit
      ) {
            // invoke returns at once; rapid repeated choices each start their own save coroutine.
            scope.launch {
                  SaveUnitSetting(context, selection)
            }
      }
}
