/*
 * Starts ServerLibBackend, signs up an account and takes RootViewModel from Koin. It then changes
 * the nickname through the view model and waits until the server's stored account shows the new
 * name. tearDown removes the Realm files, so no account data carries over to the next test.
 */
package com.calvoto.fyardage.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.ServerLibBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A changed profile reaches the server through the work that RootViewModel hands to WorkManager. */
@RunWith(RobolectricTestRunner::class)
class ProfileSyncTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = ServerLibBackend.removeRealmFiles()

    @Test
    fun aChangedNicknameIsSentByTheUserInfoSyncWork() = runBlocking {
        ServerLibBackend.start(application)
        val email = "srvtest-profile@example.com"
        val user = ServerLibBackend.signUp(email, "mulligan")
        val rootViewModel = GlobalContext.get().get<RootViewModel>()

        rootViewModel.changeUserInfo(null, user.copy(nickName = "Sandy"))
        // The nickname is read from the server's account map rather than from local state, so the
        // check passes only once the sync work has delivered it.
        ServerLibBackend.awaitMain { ServerLibBackend.lib.accounts.getValue(email).nickName == "Sandy" }
    }
}
