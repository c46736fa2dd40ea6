/*
 * Opens the ad's link in whatever app handles a view intent for it.
 */
package app.flows.lambda

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration

class OpenAdAction(
	private val adInfo: AppConfiguration.AdInfo,
	private val context: Context,
) : () -> Unit {
	override fun invoke() {
		// Prefers executeUrl and falls back to installUrl; when both are null, nothing is started.
		val target = adInfo.executeUrl ?: adInfo.installUrl
		if (target != null) {
			context.startActivity(
				Intent(Intent.ACTION_VIEW).apply {
					data = Uri.parse(target)
				}
			)
		}
	}
}
