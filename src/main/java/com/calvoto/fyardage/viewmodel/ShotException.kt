package com.calvoto.fyardage.viewmodel

/**
 * Closed set of shot errors, each a singleton object, so a when over them can be exhaustive.
 */
sealed class ShotException: RuntimeException() {
    data object TooManyShots: ShotException()
    data object DuplicateShotAuto:  ShotException()
    data object DuplicateShotManual:  ShotException()
    data object OutOfHoleBoundary:  ShotException()
    data object TeeBoxNotFound:  ShotException()
}
