package app.nav.listener

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.navigation.RootNavGraph
import com.calvoto.fyardage.ui.screen.RootScreen
import com.calvoto.fyardage.ui.theme.GolfGPSTheme

/**
 * 루트 스크린에서 사용하는 `Composable`들을 한 클래스로 모은 람다.
 * `kind`에 따라 루트 스크린, 테마를 입힌 루트 스크린, 내비게이션 그래프 중 하나를 그린다.
 */
internal class RootComposables private constructor(private val kind: Int) {

    @Composable
    operator fun invoke() {
        // Only 0 and 1 are matched, so any other kind, including the 2 of NAV_GRAPH, draws
        // RootNavGraph.
        when (kind) {
            0 -> RootScreen()
            1 -> GolfGPSTheme { RootSurfaceContent() }
            else -> RootNavGraph()
        }
    }

    /**
     * The constructor is private, so these three instances are the only ones.
     */
    companion object {
        /** 가장 기본이 되는 루트 스크린 `Composable`. */
        val ROOT_SCREEN: RootComposables = RootComposables(0)

        /** `GolfGPSTheme` 안에서 루트 스크린을 감싸 실행하는 `Composable`. */
        val THEME_PREVIEW: RootComposables = RootComposables(1)

        /** `NavHost`를 그리는 `Composable`. */
        val NAV_GRAPH: RootComposables = RootComposables(2)
    }
}
