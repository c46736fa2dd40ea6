/*
 * Coroutine block that clears RootViewModel's isLoading flag. It ignores the given scope and never
 * suspends.
 */
package app.nav.listener

import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * [RootViewModel]의 로딩 플래그를 해제하는 코루틴 람다.
 */
internal class HideLoadingCoroutine(
    private val viewModel: RootViewModel,
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = false
    }
}
