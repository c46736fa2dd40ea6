package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation

// Read/write access to the realm field "rightBottom" of a map image.
internal var NormevelInfo.MapImageInfo.`$rightBottom`: MapLocation?
    get() = this.rightBottom
    set(value) {
        // The value goes to rightBottom as given; null clears the corner instead of failing.
        this.rightBottom = value
    }
