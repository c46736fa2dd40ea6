/*
 * Wraps a Job as a no-argument function that cancels the job when invoked.
 */
package app.coroutines

import kotlinx.coroutines.Job

class CancelJobAction(private val job: Job) : () -> Unit {
  override fun invoke() { job.cancel() }
}
