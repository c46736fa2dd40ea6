package app.flows.lambda

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.calvoto.fyardage.support.stats.MultiRecordStats
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * Returns a value chosen by kind: 1 and 2 give the same normevel info, and unknown kinds give a
 * country code.
 */
internal class RootStateProvider(
	private val viewModel: RootViewModel,
	private val kind: Int,
) : () -> Any? {
	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				// Kind 0 only writes state and returns Unit, not a stored value.
				viewModel.isAdDialogClosed.value = true
				Unit
			}
			2, 1 -> viewModel.currentViewNormevelInfo.value
			3 -> viewModel.allRecordsStats.value
			else -> {
				// Network country code, falling back to "US" when unavailable.
				val context = viewModel.context
				if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
					"US"
				} else {
					val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
					telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: "US"
				}
			}
		}
	}
}
