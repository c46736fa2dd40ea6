package com.calvoto.fyardage.ui.component

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.flow.FlowCollector

class MoveOffsetFilterCollector(
    private val downstream: FlowCollector<Move>,
) : FlowCollector<Move> {

    // Passes on only moves whose offset is not zero.
    override suspend fun emit(value: Move) {
        // A move with zero offset is dropped even if its zoom differs.
        if (value.offset != Offset.Zero)
            downstream.emit(value)
    }
}
