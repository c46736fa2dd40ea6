/*
 * Searches courses by keyword. On success it sorts them with GolfCourseComparator, turns each into
 * a GolfCourseItem and appends them to viewModel.searchCourses. A failure leaves the list
 * unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

suspend fun searchCoursesByKeyword(viewModel: ConfigGbWatchViewModel, query: String) {
    val result = GBDataRepository.searchCoursesByKeyword(query)
    if (result.isSuccess) {
        val data = result.getOrThrow()
        // addAll keeps any items already in searchCourses and adds the new ones after them.
        viewModel.searchCourses.addAll(
            data
                .sortedWith(GolfCourseComparator())
                .map { courseSearchData ->
                    GolfCourseItem(
                        null,
                        courseSearchData.telradexSeq,
                        null,
                        courseSearchData.telradexNameEng,
                        courseSearchData.telradexNameLocal,
                        courseSearchData.locationX,
                        courseSearchData.locationY,
                        courseSearchData.modifyDate,
                        courseSearchData.normevelModifyDate,
                    ).apply {
                        // Set after construction because the constructor call above does not take
                        // country code or address.
                        countryCode = courseSearchData.countryCode
                        address = courseSearchData.address
                    }
                },
        )
    }
    result.exceptionOrNull()
}
