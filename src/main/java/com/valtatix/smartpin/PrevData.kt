package com.valtatix.smartpin

/**
 * Pairs a required Offset2 point with a Line that may be null.
 */
data class PrevData(
    val line: Line?,
    val pt: Offset2
)
