/*
 * Simple XML mapping of a searchcc root to its CCElement list, ignoring unmatched nodes.
 */
package com.valtatix.gds.volley

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "searchcc", strict = false)
class SearchCCElement {
    @field:ElementList
    lateinit var ccList: List<CCElement>
}
