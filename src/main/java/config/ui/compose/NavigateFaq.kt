package config.ui.compose

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

/**
 * FAQ 화면으로 이동하기 위한 람다함수
 */
fun NavigateFaq(controller: NavHostController): () -> Unit = {
    controller.navigate(RootNav.FAQ.route)
}
