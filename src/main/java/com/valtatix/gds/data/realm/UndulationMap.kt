/*
 * Realm object pairing a course number, default 1, with a file string.
 */
package com.valtatix.gds.data.realm

import io.realm.kotlin.types.RealmObject

class UndulationMap: RealmObject {
    var courseNum: Int = 1
    var file: String = ""
}
