package config.ui.compose

import androidx.navigation.NavHostController

import com.calvoto.fyardage.ui.navigation.RootNav

/**
 * 약관 목록 화면으로 이동하기 위한 람다 함수
 */
fun NavigateTermsList(controller: NavHostController): () -> Unit = {
    controller.navigate(RootNav.TermsList.route)
}
