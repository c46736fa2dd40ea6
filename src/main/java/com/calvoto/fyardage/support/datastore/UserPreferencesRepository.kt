/*
 * Exposes the saved distance unit as a flow, mapping each userPreferences data value to its
 * distanceUnit.
 */
package com.calvoto.fyardage.support.datastore

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The user's saved preferences as flows. */
class UserPreferencesRepository(context: Context) {
    val unitFlow: Flow<UserPreferences.Unit> = context.userPreferences.data.map { it.distanceUnit }
}
