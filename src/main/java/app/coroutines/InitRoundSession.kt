/*
 * Starts a new round. It sets the current normevel info, clears the stored shot data, writes fresh
 * round info built from normevelInfo, and resets the health info. It then waits for the chosen
 * settings to be saved to preferences, and only after that relays out-course emissions into the
 * given producer channel. Each step suspends until it finishes, so this order always holds.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundHealthInfo
import com.calvoto.fyardage.support.datastore.onRoundInfo
import com.calvoto.fyardage.support.datastore.onRoundShotData
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.first

suspend fun InitRoundSession(
    viewModel: RootViewModel,
    normevelInfo: NormevelInfo,
    courseInfo: NormevelInfo.CourseInfo,
    unit: UserPreferences.Unit,
    useSlope: UserPreferences.UseSlope,
    mapType: UserPreferences.MapType,
    useAutoScoreCard: UserPreferences.UseAutoScoreCard,
    producerScope: ProducerScope<Boolean>,
) {
    viewModel.currentViewNormevelInfo.value = normevelInfo

    // Each updateData replaces the whole stored value, whatever it held before.
    viewModel.context.onRoundShotData.updateData {
        ClearRoundShotData().clear()
    }
    viewModel.context.onRoundInfo.updateData {
        CreateRoundInfo(normevelInfo).create()
    }
    viewModel.context.onRoundHealthInfo.updateData {
        defaultRoundHealthInfo()
    }

    // Suspends until savePreferencesUpdate returns true for a preferences emission.
    viewModel.context.userPreferences.data.first {
        // If no emission ever returns true, the course relay below never starts. If the flow
        // completes first, first throws NoSuchElementException.
        savePreferencesUpdate(
            preferences = it,
            rootViewModel = viewModel,
            unit = unit,
            slope = useSlope,
            mapType = mapType,
            autoScoreCard = useAutoScoreCard,
        )
    }

    // Each course emission is passed on to the collector; trySend never suspends and its result
    // is ignored.
    viewModel.setOutCourseToOnRound(courseInfo).collect {
        producerScope.channel.trySend(it).isSuccess
    }
}
