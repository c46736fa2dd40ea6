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
    producerScope: ProducerScope<Any?>,
) {
    viewModel.currentViewNormevelInfo.value = normevelInfo

    // Shot data, round info and health info are reset before the preferences update, in this
    // order.
    viewModel.context.onRoundShotData.updateData {
        ClearRoundShotData()
    }
    viewModel.context.onRoundInfo.updateData {
        CreateRoundInfo(normevelInfo)
    }
    viewModel.context.onRoundHealthInfo.updateData {
        DefaultRoundHealthInfo()
    }

    // Suspends until SavePreferencesUpdate returns true for a preferences emission.
    viewModel.context.userPreferences.data.first {
        SavePreferencesUpdate(
            viewModel = viewModel,
            unit = unit,
            useSlope = useSlope,
            mapType = mapType,
            useAutoScoreCard = useAutoScoreCard,
        )
    }

    // Each course emission signals the collector with Unit; trySend never suspends and its result
    // is ignored.
    viewModel.setOutCourseToOnRound(courseInfo).collect {
        producerScope.channel.trySend(Unit).isSuccess
    }
}
