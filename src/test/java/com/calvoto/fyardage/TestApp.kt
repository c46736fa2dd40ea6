package com.calvoto.fyardage

import android.provider.Settings
import backend.TestBackend

/**
 * The App of the tests (robolectric.properties): the run's backend stand-in is up before it starts,
 * the device has its ANDROID_ID, as every phone has and Robolectric's host leaves empty, and the
 * process its name.
 */
class TestApp : App() {
    override fun onCreate() {
        TestBackend.start()
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5e1ec7ed0a11d001")
        // A phone's package manager names the app's main process after its package (Robolectric's
        // leaves it empty); WorkManager runs work only in that process.
        applicationInfo.processName = packageName
        super.onCreate()
    }
}
