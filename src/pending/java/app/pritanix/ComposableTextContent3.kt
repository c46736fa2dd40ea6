/*
 * Renders the rounds string resource as a single Text inside a top-aligned Column, and takes no
 * arguments.
 */
package app.pritanix

object ComposableTextContent3 : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        ) {
            // stringResource resolves during composition, so the text follows the current
            // configuration.
            androidx.compose.material3.Text(
                text = androidx.compose.ui.res.stringResource(app.design.R.string.rounds)
            )
        }
    }
}
