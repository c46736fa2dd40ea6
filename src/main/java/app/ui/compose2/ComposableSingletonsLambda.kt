package app.ui.compose2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

/**
 * Composable lambda singletons used by the dialog and scaffold components.
 *
 * - `DIALOG_LAMBDA_1`, `SCAFFOLD_LAMBDA_1`, `SCAFFOLD_LAMBDA_3`: emit no UI.
 * - `DIALOG_LAMBDA_2`: renders a `Text` bound to the `start_distance`
 *   string resource.
 */
class ComposableSingletonsLambda(
    private val index: Int,
) {

    @Composable
    operator fun invoke() {
        when (index) {
            0 -> { /* skip */ }
            1 -> Text(stringResource(R.string.start_distance))
            2 -> { /* skip */ }
            else -> { /* skip */ }
        }
    }

    companion object {
        /**
         * Each field is built once per process, and each call creates a fresh instance with the
         * fixed index.
         */
        @JvmField val DIALOG_LAMBDA_1: @Composable () -> Unit = { ComposableSingletonsLambda(0)() }

        /**
         * The text is resolved through stringResource, so it follows the current locale.
         */
        @JvmField val DIALOG_LAMBDA_2: @Composable () -> Unit = { ComposableSingletonsLambda(1)() }

        @JvmField val SCAFFOLD_LAMBDA_1: @Composable () -> Unit = { ComposableSingletonsLambda(2)() }

        @JvmField val SCAFFOLD_LAMBDA_3: @Composable () -> Unit = { ComposableSingletonsLambda(3)() }
    }
}
