package com.calvoto.fyardage.ui.screen.main.game.round

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineScope

import app.round.ui.ConfirmCourseAction
import app.round.ui.CourseNameLabel

/**
 * 코스 선택 Lazy List의 개별 아이템을 그리는 Composable 람다 클래스.
 *
 * - index로 courses 리스트에서 코스를 꺼내 Card로 그림
 * - 카드를 누르면 선택 콜백, 코루틴 scope, sheet 상태, 닫기 콜백을 넘긴 클릭 동작이 실행됨
 * - 카드 아래에 16dp 간격을 둠
 */
class `GameScreenKt$CourseSelectorSheet$2$1$2$1$invoke$$inlined$items$default$4`(
    @JvmField val courses: List<Any?>,
    @JvmField val onCourseSelected: Function1<Any?, Any?>,
    @JvmField val scope: CoroutineScope,
    @JvmField val sheetState: SheetState,
    @JvmField val onDismissed: Function0<Unit>,
) : Lambda<Unit>(4),
    Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // Compose 컴파일러가 (LazyItemScope, Int, Composer, Int) -> Unit 형태로 바꿔 만드는 아이템 내용
    private val itemContent: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val courseInfo = courses[index] as NormevelInfo.CourseInfo
        val cardColors =
            CardDefaults.cardColors(
                containerColor = Color(0xFF37373D),
                contentColor = Color.White,
            )
        val rounded12Dp = RoundedCornerShape(12.dp)
        val modifier = Modifier
        val confirmCourseAction =
            ConfirmCourseAction(
                onCourseSelected,
                courseInfo,
                scope,
                sheetState,
                onDismissed,
            )
        Card(
            modifier =
                modifier.clickable(
                    onClick = confirmCourseAction,
                ),
            shape = rounded12Dp,
            colors = cardColors,
            content = { CourseNameLabel(courseInfo).invoke(this, currentComposer, 0) },
        )
        Spacer(modifier.height(16.dp))
    }

    /**
     * Runs for each list index. index must be within courses, and the entry must be a
     * NormevelInfo.CourseInfo or the cast throws ClassCastException.
     */
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // composer and changed are passed on untouched to itemContent. Each item draws a card with
        // 12dp corners and a 16dp Spacer below it. A click gives all five captured values to
        // ConfirmCourseAction.
        @Suppress("UNCHECKED_CAST")
        (itemContent as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(item, index, composer, changed)
    }
}
