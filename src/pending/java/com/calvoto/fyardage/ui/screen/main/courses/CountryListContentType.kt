/*
 * The country list's content type is always null, but items[index] is still read, so an
 * out-of-range index throws.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country

internal class CountryListContentType(
    private val items: List<Country>
) : Function1<Int, Nothing?> {
    override fun invoke(index: Int): Nothing? {
        items[index]
        return null
    }
}
