/*
 * Holds the app's settings with a default for every field, and opens one JSON-backed DataStore per
 * Context property, each tied to its own file name. Each enum value carries a string resource id
 * for its label in the UI. kotlinx.serialization stores enums by constant name, so renaming a
 * constant makes older files fail to decode. The round stores come in on-round and edit pairs that
 * share a type and serializer but keep separate files.
 */
package com.calvoto.fyardage.support.datastore

import android.content.Context
import androidx.annotation.StringRes
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.calvoto.fyardage.R
import kotlinx.serialization.Serializable

/**
 * The user's app settings, stored as JSON by [userPreferences]; a key the file lacks takes the
 * default given here.
 */
@Serializable
data class UserPreferences(
    val distanceUnit: Unit = Unit.Meter,
    val useSlope: UseSlope = UseSlope.On,
    val useSmartPin: UseSmartPin = UseSmartPin.On,
    val useIpView: UseIpView = UseIpView.On,
    val useClubSuggest: UseClubSuggest = UseClubSuggest.On,
    val mapType: MapType = MapType.Dual,
    val useAutoScoreCard: UseAutoScoreCard = UseAutoScoreCard.On,
    val scoringMode: ScoringMode = ScoringMode.Simple,
    val defaultScore: Score = Score.Par,
    val defaultPutting: Int = 2,
    val isTutorialShowed: Boolean = false,
    val isAgreeDialogShowed: Boolean = false,
    val isRoundTutorialShowed: Boolean = false,
    val lastClosedAdSeq: Long? = null,
) {
    /**
     * Inside UserPreferences this name shadows kotlin.Unit, so any use of Unit in the class body
     * means this enum.
     */
    enum class Unit(@StringRes val labelId: Int) { Meter(R.string.preference_unit_meter), Yard(R.string.preference_unit_yard) }

    enum class UseSlope(@StringRes val labelId: Int) { On(R.string.preference_on), Off(R.string.preference_off) }

    enum class UseSmartPin(@StringRes val labelId: Int) { On(R.string.preference_on), Off(R.string.preference_off) }

    enum class UseIpView(@StringRes val labelId: Int) { On(R.string.preference_on), Off(R.string.preference_off) }

    enum class UseClubSuggest(@StringRes val labelId: Int) { On(R.string.preference_on), Off(R.string.preference_off) }

    enum class UseAutoScoreCard(@StringRes val labelId: Int) { On(R.string.preference_on), Off(R.string.preference_off) }

    /**
     * The stored JSON records constant names, so reordering these constants leaves saved files
     * readable.
     */
    enum class MapType(@StringRes val labelId: Int) {
        Dual(R.string.preference_map_type_dual),
        Satellite(R.string.preference_map_type_satellite),
    }

    enum class ScoringMode(@StringRes val labelId: Int) {
        Simple(R.string.preference_scoring_mode_simple),
        Detail(R.string.preference_scoring_mode_detail),
    }

    /** The score a hole takes by default when it is entered. */
    enum class Score(@StringRes val labelId: Int) {
        Par(R.string.preference_score_par),
        Bogey(R.string.preference_score_bogey),
        DoubleBogey(R.string.preference_score_double_bogey),
    }
}

/**
 * The dataStore delegate keeps a single instance per file name for the process, and a second
 * DataStore on the same file must not be created. When no file exists yet, reads yield the
 * serializer's defaultValue.
 */
val Context.userPreferences: DataStore<UserPreferences> by dataStore(
    fileName = "user_preferences.json",
    serializer = UserPreferencesSerializer,
)

val Context.onRoundPreferences: DataStore<RoundPreferences> by dataStore(
    fileName = "on_round_preferences.json",
    serializer = RoundPreferencesSerializer,
)

val Context.onRoundInfo: DataStore<RoundInfo> by dataStore(
    fileName = "on_round_info.json",
    serializer = RoundInfoSerializer,
)

val Context.onRoundHealthInfo: DataStore<RoundHealthInfo> by dataStore(
    fileName = "on_round_health_info.json",
    serializer = RoundHealthSerializer,
)

/**
 * This store uses the same type and serializer as editRoundScoreData but its own file, so writes
 * to one leave the other untouched.
 */
val Context.onRoundScoreData: DataStore<RoundScoreData> by dataStore(
    fileName = "on_round_score_data.json",
    serializer = RoundScoreDataSerializer,
)

val Context.onRoundShotData: DataStore<RoundShotData> by dataStore(
    fileName = "on_round_shot_data.json",
    serializer = RoundShotDataSerializer,
)

val Context.editRoundScoreData: DataStore<RoundScoreData> by dataStore(
    fileName = "edit_round_score_data.json",
    serializer = RoundScoreDataSerializer,
)

val Context.editRoundShotData: DataStore<RoundShotData> by dataStore(
    fileName = "edit_round_shot_data.json",
    serializer = RoundShotDataSerializer,
)
