package com.calvoto.fyardage.ui.component

/** What a touch on the hole map handles; the map starts in [MAP_SELECTION]. */
enum class MapHandlingMode {
    MAP_SELECTION,
    CURRENT_POS_SELECTION,
    IP_SELECTION,
    PIN_SELECTION,
    PIN_MOVING,
    SHOT_SELECTION,
    INSERT_SHOT_BUTTON_SELECTION,
}
