/*
 * Hosts the main navigation graph for a route inside a surface-colored box. The box is inset by
 * the padding the enclosing scaffold passes in, and that padding is logged at debug level.
 */
package app.flows.lambda

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvoto.fyardage.ui.navigation.MainNavGraph
import timber.log.Timber

internal class MainNavScreenContent(
	private val route: String,
	private val graphFlags: Int,
) {
	@Composable
	operator fun invoke(innerPadding: PaddingValues) {
		Timber.d(innerPadding.toString())
		Box(
			modifier = Modifier
				.background(MaterialTheme.colorScheme.surface)
				.padding(innerPadding)
		) {
			MainNavGraph(route)
		}
	}
}
