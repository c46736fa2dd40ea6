package com.calvoto.fyardage.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.coroutines.ClubAddProducer
import app.coroutines.deleteClubFlow
import app.coroutines.modifyClubFlow
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A club of the player's golf bag (my golf club detail): added, changed or removed on the server.
 * Each flow makes its request when collected and gives one result.
 */
class TelraDexDetailViewModel(context: Context) : ViewModel() {
    /** The new club's number, or null when it was not added. */
    fun addClub(clubInfo: ClubInfo): Flow<Long?> = callbackFlow { ClubAddProducer(clubInfo).produce(this) }

    fun modifyClub(clubInfo: ClubInfo): Flow<Boolean> = callbackFlow { modifyClubFlow(clubInfo) }

    fun deleteClub(clubId: Long): Flow<Boolean> = callbackFlow { deleteClubFlow(clubId) }
}
