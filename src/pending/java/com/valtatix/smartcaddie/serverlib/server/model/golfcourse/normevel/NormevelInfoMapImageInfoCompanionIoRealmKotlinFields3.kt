package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation

// Read/write access to the realm field "leftBottom" of a map image.
internal var NormevelInfo.MapImageInfo.`$leftBottom`: MapLocation?
    get() = this.leftBottom
    set(value) {
        // Null passes through unchanged, so this corner may be left unset.
        this.leftBottom = value
    }
