package com.calvoto.fyardage.ui.screen.main.game.round

/** The hole screen shows a round in play (GAME) or a course before playing it (PREVIEW). */
enum class HoleScreenType {
    GAME,
    PREVIEW,
}
