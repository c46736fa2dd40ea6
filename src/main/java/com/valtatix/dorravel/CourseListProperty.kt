package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo

/**
 * Property reference that reads courseList from any NormevelInfo it is given.
 */
val CourseListProperty = NormevelInfo::courseList
