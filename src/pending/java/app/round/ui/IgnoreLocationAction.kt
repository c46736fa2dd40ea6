package app.round.ui

import com.calvoto.fyardage.support.matrix.AppLocation

/*** Lambda: (p0: Number, p1: AppLocation) -> Unit*/
object IgnoreLocationAction : Function2<Number, AppLocation, Unit> {
    /**
     * Both arguments are ignored, so calling this never has an effect.
     */
    override fun invoke(p0: Number, p1: AppLocation): Unit = Unit
}
