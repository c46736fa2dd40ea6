/*
 * Converts a Number to Float, rounds it through round(value, 1), then prints it with one decimal
 * place.
 */
package app.format

import com.calvoto.fyardage.ui.screen.main.rounds.round

private class RoundFormatter : (Number) -> String {
    override fun invoke(value: Number): String = "%.1f".format(round(value.toFloat(), 1))

    private companion object {
        val ONE_DECIMAL = RoundFormatter()
    }
}
