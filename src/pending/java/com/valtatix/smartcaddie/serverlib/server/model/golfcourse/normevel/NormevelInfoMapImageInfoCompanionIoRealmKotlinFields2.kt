package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation

// Read/write access to the realm field "rightTop" of a map image.
internal var NormevelInfo.MapImageInfo.`$rightTop`: MapLocation?
    get() = this.rightTop
    set(value) {
        // Null is passed straight through, so a missing corner is stored as absent rather than
        // rejected.
        this.rightTop = value
    }
