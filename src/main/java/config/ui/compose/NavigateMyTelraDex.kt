package config.ui.compose

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

/**
 * MyGolfCLub목록으로 이동하기 위한 람다함수
 */
fun NavigateMyTelraDex(controller: NavHostController): () -> Unit = {
    controller.navigate(RootNav.MyTelraDex.route)
}
