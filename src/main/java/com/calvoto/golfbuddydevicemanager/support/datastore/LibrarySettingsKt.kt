/*
 * Gives every Context the library settings DataStore, persisted as library_settings.json through
 * LibrarySettingsSerializer.
 */
@file:JvmName("LibrarySettingsKt")

package com.calvoto.golfbuddydevicemanager.support.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.librarySettings: DataStore<LibrarySettings> by dataStore(
  fileName = "library_settings.json",
  serializer = LibrarySettingsSerializer
)
