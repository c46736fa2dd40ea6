/*
 * Fills resultState with a Lottie composition and retries on failure. Each pass calls
 * lottieComposition with normalized folder and extension arguments and completes the result when
 * the call succeeds. After a failure, onRetry receives the failure count and the last error and
 * decides whether to try again.
 */
package app.lottie

import android.content.Context
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.ensureLeadingPeriod
import com.airbnb.lottie.compose.ensureTrailingSlash
import com.airbnb.lottie.compose.lottieComposition

private class LottieCompositionLoader(
    private val onRetry: suspend (failCount: Int, error: Throwable) -> Boolean,
    private val context: Context,
    private val spec: LottieCompositionSpec,
    private val imageFolder: String,
    private val fontFolder: String,
    private val fontFileName: String,
    private val fontFile: String?,
    private val resultState: MutableState<LottieCompositionResultImpl>
) {
    suspend fun load() {
        var failCount = 0
        var lastException: Throwable? = null

        while (!resultState.value.isSuccess) {
            // The first pass skips onRetry. Each later pass follows a failure, so lastException is
            // set; if onRetry returns false when failCount is 2, loading stops after two failures.
            if (failCount != 0 && !onRetry(failCount, lastException!!)) {
                break
            }
            try {
                val composition = lottieComposition(
                    context,
                    spec,
                    ensureTrailingSlash(imageFolder),
                    ensureTrailingSlash(fontFolder),
                    ensureLeadingPeriod(fontFileName),
                    fontFile
                )
                resultState.value.complete(composition)
            } catch (e: Throwable) {
                lastException = e
                failCount++
            }
        }

        val compositionResult = resultState.value
        // When loading gives up, the last error completes the result unless the result is already
        // complete.
        if (!compositionResult.isComplete && lastException != null) {
            compositionResult.completeExceptionally(lastException)
        }
    }
}
