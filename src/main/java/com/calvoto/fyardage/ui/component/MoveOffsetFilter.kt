/*
 * Wraps a Move flow so every collection passes upstream values through MoveOffsetFilterCollector,
 * which drops moves whose offset equals Offset.Zero.
 */
package com.calvoto.fyardage.ui.component

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoveOffsetFilter(
    private val upstream: Flow<Move>,
) : Flow<Move> {

    /**
     * Cold wrapper: each collect call makes a new filtering collector, so no state is shared
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Move>) = upstream.collect(
        collector = MoveOffsetFilterCollector(
            downstream = collector
        )
    )
}
