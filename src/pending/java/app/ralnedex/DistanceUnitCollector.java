/*
 * Serves as the FlowCollector that a flow collection passes each value to. emit runs once per
 * emission, in order, so the state ends up holding the unit from the most recent preferences. The
 * write goes through an accessor on RoundRalneDexTabSheetKt.
 */
package app.ralnedex;

import androidx.compose.runtime.MutableState;

import com.calvoto.fyardage.support.datastore.UserPreferences;
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundRalneDexTabSheetKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

// Copies the distance unit of each emitted UserPreferences into the given state
public final class DistanceUnitCollector implements FlowCollector {
        public final MutableState distanceUnitState;

        public DistanceUnitCollector(MutableState distanceUnitState) {
            this.distanceUnitState = distanceUnitState;
        }

        @Override
        public final Object emit(Object value, Continuation continuation) {
            // If the flow emits anything other than UserPreferences, this cast throws
            // ClassCastException.
            UserPreferences userPreferences = (UserPreferences) value;
            RoundRalneDexTabSheetKt._access$RoundRalneDexTabSheet$lambda$32(this.distanceUnitState, userPreferences.getDistanceUnit());
            // Returns Unit.INSTANCE at once without suspending, so the flow moves on to the next
            // value without waiting.
            return Unit.INSTANCE;
        }
    }
