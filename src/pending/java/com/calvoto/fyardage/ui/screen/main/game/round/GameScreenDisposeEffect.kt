package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.runtime.DisposableEffectResult

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

import timber.log.Timber

/**
 * GameScreen이 Dispose 되었을 때 ViewModel 상태 초기화를 담당하는 Effect 클래스.
 *
 * - setUseBleDevice(false), isLoading false 상태로 복원
 */
class `GameScreenKt$GameScreen$1$invoke$$inlined$onDispose$1`(
    @JvmField val viewModel: GameViewModel,
    @JvmField val rootViewModel: RootViewModel,
) : DisposableEffectResult {
    /**
     * Runs when GameScreen leaves composition. BLE use is switched off and the shared loading flag
     * is cleared, so neither stays set after the screen is gone.
     */
    override fun dispose() {
        Timber.d("GameScreen Disposed!")
        viewModel.setUseBleDevice(false)
        rootViewModel.isLoading().value = false
    }
}
