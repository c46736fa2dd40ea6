/*
 * Always ends the login flow by throwing the canceled login exception.
 */
package com.calvoto.fyardage.viewmodel

suspend fun CancelLoginRoutine() : Unit {
    throw LoginException.Canceled
}
