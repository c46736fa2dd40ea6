package app.tasks

import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.nextId
import androidx.work.impl.utils.updatePreference
import java.util.concurrent.Callable

/**
 * Returns the next job scheduler id, restarting from [minId] when the stored id is out of range.
 */
class JobSchedulerIdCallable(val generator: IdGenerator, val minId: Int, val maxId: Int) : Callable<Int> {
    override fun call(): Int {
        val generator = generator
        val nextId = nextId(generator.a, "next_job_scheduler_id")
        // For example, with minId 1000, maxId 2000 and a stored 2001, this returns 1000 and stores
        // 1001 as the next id.
        return if (minId > nextId || nextId > maxId) {
            updatePreference(generator.a, "next_job_scheduler_id", minId + 1)
            minId
        } else {
            nextId
        }
    }
}
