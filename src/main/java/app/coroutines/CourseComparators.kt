package app.coroutines

import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo

/** Countries in the order of their Korean names (English where a country has none). */
fun countryComparatorKo(): Comparator<Country> = compareBy(nullsLast()) { it.countryNameKor ?: it.countryNameEng }

/** Countries in the order of their Japanese names (English where a country has none). */
fun countryComparatorJa(): Comparator<Country> = compareBy(nullsLast()) { it.countryNameJpn ?: it.countryNameEng }

/** Countries in the order of their English names. */
fun countryComparatorDefault(): Comparator<Country> = compareBy(nullsLast()) { it.countryNameEng }

/** Golf clubs of a region in the order of their local names (English where a club has none). */
class RegionalCourseComparator : Comparator<CCInfo> by compareBy(nullsLast(), { it.telradexNameLocal ?: it.telradexNameEng })

/** Golf clubs found by a search, in the same order as a region's. */
class GolfCourseComparator : Comparator<CCInfo> by RegionalCourseComparator()
