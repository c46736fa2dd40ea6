/*
 * Writes the ad's sequence into the user preferences DataStore through UpdateAdSeqPreference;
 * updateData applies the transform atomically and suspends until the value is stored.
 */
package app.flows.lambda

import android.content.Context
import com.calvoto.fyardage.support.datastore.userPreferences
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration

internal class UpdateUserPreferencesTask(
	private val context: Context,
	private val adInfo: AppConfiguration.AdInfo,
) {
	suspend fun run() {
		context.userPreferences.updateData(UpdateAdSeqPreference(adInfo))
	}
}
