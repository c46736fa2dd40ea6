/*
 * Index-based lookup that passes both the index and items[index] to the supplied itemKey function
 * and returns its result.
 */
package com.calvoto.fyardage.ui.screen.main.courses

import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country

internal class CountryListItemContent(
    private val itemKey: (Int, Country) -> Any,
    private val items: List<Country>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = itemKey(index, items[index])
}
