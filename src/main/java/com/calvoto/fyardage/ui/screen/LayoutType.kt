package com.calvoto.fyardage.ui.screen

sealed class LayoutType(val size: Int) : Comparable<LayoutType> {
    data object MICRO : LayoutType(0) // less than 340
    data object COMPACT : LayoutType(1) // from 340 up to 600
    data object MEDIUM : LayoutType(2) // from 600 up to 840
    data object EXPANDED : LayoutType(3) // from 840 or more

    /**
     * Ordered by size, so layoutType >= MEDIUM means at least 600 dp wide.
     */
    override fun compareTo(other: LayoutType) =
        size - other.size
}
