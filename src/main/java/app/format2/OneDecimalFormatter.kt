/*
 * Turns any number into text with one digit after the decimal point, going through Float.
 */
package app.format2

import com.calvoto.fyardage.ui.screen.main.rounds.round

object OneDecimalFormatter : (Number) -> String {
    override fun invoke(value: Number): String {
        return "%.1f".format(value.toFloat().round(1))
    }
}
