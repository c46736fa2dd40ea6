/*
 * Holds the settings for one round as a single immutable value built from the user preference
 * enums; every field has a default, so a bare constructor gives a complete configuration.
 */
package com.calvoto.fyardage.support.datastore

import com.calvoto.fyardage.support.datastore.UserPreferences.MapType
import com.calvoto.fyardage.support.datastore.UserPreferences.ScoringMode
import com.calvoto.fyardage.support.datastore.UserPreferences.Unit
import com.calvoto.fyardage.support.datastore.UserPreferences.UseAutoScoreCard
import com.calvoto.fyardage.support.datastore.UserPreferences.UseIpView
import com.calvoto.fyardage.support.datastore.UserPreferences.UseSlope
import kotlinx.serialization.Serializable

/**
 * The generated serializer fills any key missing from stored JSON with its constructor default, so
 * an absent greenIndex decodes as null.
 */
@Serializable
data class RoundPreferences(
    val unit: Unit = Unit.Meter,
    val scoringMode: ScoringMode = ScoringMode.Simple,
    val slope: UseSlope = UseSlope.On,
    val mapType: MapType = MapType.Dual,
    val autoScoreCard: UseAutoScoreCard = UseAutoScoreCard.On,
    val ipView: UseIpView = UseIpView.On,
    val greenIndex: Int? = null
)
