package config.ui.compose

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

/**
 * 게임 기본 설정 화면으로 이동하기 위한 람다 함수
 */
fun NavigateGameDefaultSettings(controller: NavHostController): () -> Unit = {
    controller.navigate(RootNav.GameDefaultSettings.route)
}
