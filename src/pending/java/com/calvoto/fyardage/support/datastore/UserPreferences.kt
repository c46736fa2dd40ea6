package com.calvoto.fyardage.support.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

/**
 * Each delegate keeps one DataStore per process for its file; opening a second DataStore on the
 * same file name in that process makes DataStore fail.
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

val Context.onRoundScoreData: DataStore<RoundScoreData> by dataStore(
    fileName = "on_round_score_data.json",
    serializer = RoundScoreDataSerializer,
)

val Context.onRoundShotData: DataStore<RoundShotData> by dataStore(
    fileName = "on_round_shot_data.json",
    serializer = RoundShotDataSerializer,
)

/**
 * Same serializer as the on-round score store but a separate file, so edits never overwrite live
 * round data.
 */
val Context.editRoundScoreData: DataStore<RoundScoreData> by dataStore(
    fileName = "edit_round_score_data.json",
    serializer = RoundScoreDataSerializer,
)

val Context.editRoundShotData: DataStore<RoundShotData> by dataStore(
    fileName = "edit_round_shot_data.json",
    serializer = RoundShotDataSerializer,
)
