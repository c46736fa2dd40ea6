package app.work

import androidx.work.impl.model.WorkSpec

/**
 * The labeler holds no state, so one shared instance serves every caller.
 */
object WorkSpecTypeLabeler {
    /**
     * Labels a WorkSpec as "Periodic" or "OneTime" based on [WorkSpec.isPeriodic].
     */
    val LABELER: (WorkSpec) -> String = { spec ->
        if (spec.isPeriodic) "Periodic" else "OneTime"
    }
}
