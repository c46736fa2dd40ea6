package app.lottie

import com.airbnb.lottie.LottieListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// Kind 0 resumes the continuation with the loaded value; any other kind resumes it with the reported failure.
internal class ContinuationResultListener(
    private val kind: Int,
    private val continuation: CancellableContinuation<Any?>
) : LottieListener<Any?> {
    /**
     * Skipping an already completed continuation avoids resuming it twice, which would throw.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> if (!continuation.isCompleted) {
                continuation.resume(result)
            }
            else -> {
                // A non-zero kind expects a Throwable; any other result throws ClassCastException
                // here.
                val error = result as Throwable
                if (!continuation.isCompleted) {
                    continuation.resumeWithException(error)
                }
            }
        }
    }
}
