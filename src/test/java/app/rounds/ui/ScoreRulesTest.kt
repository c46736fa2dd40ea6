/*
 * Checks two UI rules through their click actions under Robolectric. A photo-score round without
 * its record shows a toast chosen by its status and does not navigate. The diary's add-photo
 * action opens the photo source only while fewer than three photos are attached, and otherwise
 * shows a toast. Both tests read toasts through one helper that first drains the main looper.
 */
package app.rounds.ui

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.test.core.app.ApplicationProvider
import app.diary.edit.AddLimitClickAction
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordPhoto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Rules of the rounds and the diary: which rounds open, how many photos a diary takes. */
@RunWith(RobolectricTestRunner::class)
class ScoreRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Toasts posted to the main looper appear only after it runs its queued tasks, so the looper
     * is idled before the latest toast text is read.
     */
    private fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun aPhotoScoreRoundWithoutItsRecordDoesNotOpen() {
        // the controller has no graph: any navigation would throw
        val navigator = RecordClickNavigator(NavHostController(app))
        // Both records have roundMemberSeq 0. Per these assertions, status 5 yields the
        // could-not-generate message and status 1 the not-exist message, so the navigator picks
        // its message by status.
        navigator(Record(isPhotoScore = true, roundMemberSeq = 0L, status = 5))
        assertEquals(app.getString(R.string.photo_score_could_not_generate_record), toast())
        navigator(Record(isPhotoScore = true, roundMemberSeq = 0L, status = 1))
        assertEquals(app.getString(R.string.photo_score_not_exist_record), toast())
    }

    @Test
    fun aDiaryTakesAtMostThreePhotos() {
        val photos = mutableStateListOf(RecordPhoto(1), RecordPhoto(2))
        val showSource = mutableStateOf(false)
        // Two photos are below the limit of three, so the action sets showSource to true.
        AddLimitClickAction(photos, showSource)()
        assertTrue(showSource.value)

        // showSource is reset first, so the assertFalse below shows that the action left it false
        // once a third photo reached the limit.
        showSource.value = false
        photos.add(RecordPhoto(3))
        AddLimitClickAction(photos, showSource)()
        assertFalse(showSource.value)
        assertEquals(app.getString(R.string.photo_max_3), toast())
    }
}
