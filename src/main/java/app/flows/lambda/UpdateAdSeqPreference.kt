/*
 * DataStore transform that returns a copy of the preferences with lastClosedAdSeq set to this ad's
 * adSeq.
 */
package app.flows.lambda

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration

class UpdateAdSeqPreference(private val adInfo: AppConfiguration.AdInfo) : suspend (com.calvoto.fyardage.support.datastore.UserPreferences) -> com.calvoto.fyardage.support.datastore.UserPreferences {
	override suspend fun invoke(prefs: UserPreferences): UserPreferences {
		// copy keeps every other field as it was.
		return prefs.copy(lastClosedAdSeq = adInfo.adSeq)
	}
}
