package com.calvoto.fyardage.ui.navigation

/** The destinations of the game's navigation graph. */
sealed class GameNav(val route: String) {
    data object InitWaiting : GameNav("game_init_waiting")
    data object InCourseWaiting : GameNav("game_in_course_waiting")
    data object Start : GameNav("game_start")
    data object Preview : GameNav("game_preview")
    data object OutCourseResult : GameNav("game_out_course_result")
    data object Finish : GameNav("game_finish")
}
