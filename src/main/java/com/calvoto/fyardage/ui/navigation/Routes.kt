package com.calvoto.fyardage.ui.navigation

/** The routes of the root navigation graph. */
sealed class RootNav(val route: String) {
    data object Splash : RootNav("splash")
    data object Permission : RootNav("permission")
    /** The main screen; {tabRoute} names the tab it opens on (a [MainTabNav] route). */
    data object Main : RootNav("main/{tabRoute}")
    data object SignIn : RootNav("sign_in")
}

/** The routes of the main screen's tabs. */
sealed class MainTabNav(val route: String) {
    data object Home : MainTabNav("home")
}
