/*
 * Creates threads carrying the given name, set up according to the code. Code 0 sets maximum
 * priority. Codes 1 and 2 keep the priority the Thread constructor inherits from the creating
 * thread. Any other code forces normal priority.
 */
package app.worker2

import androidx.media3.common.util.Util
import java.util.concurrent.ThreadFactory

class NamedThreadFactory(
    private val threadName: String,
    private val code: Int
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return when (code) {
            0 -> Thread(runnable, threadName).apply {
                this.priority = Thread.MAX_PRIORITY
            }
            1 -> {
                // The SDK level is read but does not change the thread that is created
                Util.SDK_INT
                Thread(runnable, threadName)
            }
            2 -> {
                Util.SDK_INT
                Thread(runnable, threadName)
            }
            else -> Thread(runnable).apply {
                name = threadName
                this.priority = Thread.NORM_PRIORITY
            }
        }
    }
}
