/*
 * Runs one of several setup tasks chosen by kind, and casts the untyped argument to the type that
 * task needs. It restores a navigation controller from a Bundle, validates height or target-speed
 * text, starts background saves of round scores, or registers the application context in a Koin
 * module. An argument of the wrong type for the kind throws ClassCastException.
 */
package app.back

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.navigation.compose.NavHostControllerKt
import com.calvoto.fyardage.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.module.Module
import org.koin.dsl.binds

class AppInitLambda(
    private val context: Context,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> {
                // Restores a saved navigation controller.
                val controller = NavHostControllerKt.`access$createNavController`(context)
                controller.restoreState(p as Bundle?)
                controller
            }
            1 -> validateFloatHint(context, p as String)
            2 -> validateTargetSpeedHint(context, p as String)
            3 -> persistRoundProgress(context, p as List<AttendeeScore>)
            4 -> persistRoundProgressOnCreate(context, p as List<AttendeeScore>)
            5 -> declareApplicationContext(context, p as Module)
            else -> declareContext(context, p as Module)
        }
    }

    /**
     * Returns an error message, or null for valid input. For example, "" gives the required
     * message, "abc" or " " gives the invalid message, "450" gives the range message, and "400"
     * passes because the range is inclusive.
     */
    private fun validateFloatHint(context: Context, raw: String): String? {
        val value = raw.toDoubleOrNull()
        return when {
            value == null && raw.isEmpty() -> context.getString(R.string.round_register_field_error_height_required)
            value == null -> context.getString(R.string.round_register_field_error_height_invalid)
            value !in 0.0..400.0 -> context.getString(R.string.round_register_field_error_height_range)
            else -> null
        }
    }

    /**
     * Applies the same three checks as the height field but parses a Float with bounds 0 to 89.9
     * inclusive, so both "90" and "-1" give the range message.
     */
    private fun validateTargetSpeedHint(context: Context, raw: String): String? {
        val value = raw.toFloatOrNull()
        return when {
            value == null && raw.isEmpty() -> context.getString(R.string.round_register_field_error_target_speed_required)
            value == null -> context.getString(R.string.round_register_field_error_target_speed_invalid)
            value !in 0.0f..89.9f -> context.getString(R.string.round_register_field_error_target_speed_range)
            else -> null
        }
    }

    private fun persistRoundProgress(context: Context, rows: List<AttendeeScore>) {
        // The save runs on the IO dispatcher and nothing awaits it, so invoke returns Unit before
        // the write finishes.
        CoroutineScope(Dispatchers.IO).launch {
            context.saveRoundScores(rows)
        }
    }

    private fun persistRoundProgressOnCreate(context: Context, rows: List<AttendeeScore>) {
        CoroutineScope(Dispatchers.IO).launch {
            context.saveRoundScoreSuspend(rows)
        }
    }

    private fun declareApplicationContext(context: Context, module: Module) {
        // Registers a single Application instance that resolves for both Context and Application
        // lookups; the cast throws if applicationContext is not an Application.
        module.single { context.applicationContext as Application } binds arrayOf(Context::class, Application::class)
    }

    private fun declareContext(context: Context, module: Module) {
        module.single { context.applicationContext }
    }
}
