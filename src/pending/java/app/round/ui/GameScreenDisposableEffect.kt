package app.round.ui

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult

import com.calvoto.fyardage.ui.screen.main.game.round.GameScreenDispose
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

import timber.log.Timber

/*** Lambda: (p0: DisposableEffectScope) -> DisposableEffectResult*/
class GameScreenDisposableEffect(
    private val model: GameViewModel,
    private val type: HoleScreenType,
    private val rootModel: RootViewModel
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    /**
     * Runs when the effect enters composition. It logs the launch and enables BLE device use on
     * the game model.
     */
    override fun invoke(p0: DisposableEffectScope): DisposableEffectResult {
        Timber.d("GameScreen Launched!")
        model.setUseBleDevice(true)
        // GPS is turned off only for the PREVIEW screen type. Other types leave it as it is.
        if (type == HoleScreenType.PREVIEW) {
            model.disableGPS()
        }
        // The returned GameScreenDispose holds both view models, and Compose calls its dispose
        // when the effect leaves composition or restarts.
        return GameScreenDispose(model, rootModel)
    }
}
